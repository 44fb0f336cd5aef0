// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag m_129297_(String s) { return new StringTag(s); }
    @Override public byte getId() { return 8; }
    /**
     * Always uses double quotes here, while the game switches to single quotes when the first
     * quote inside the text is a double one.
     */
    @Override public String toString() { return Tag.quote(value); }
}
