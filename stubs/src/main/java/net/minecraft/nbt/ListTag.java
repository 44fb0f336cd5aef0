// Stand-in for Minecraft's ListTag: a list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public byte getId() { return 9; }
    public CompoundTag m_128728_(int i) { return get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public String m_128778_(int i) { return get(i) instanceof StringTag s ? s.value() : ""; }
    @Override public String toString() { return stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]")); }
}
