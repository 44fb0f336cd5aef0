// Stand-in for Minecraft's IntArrayTag.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.stream.Collectors;

public record IntArrayTag(int[] value) implements Tag {
    @Override public byte getId() { return 11; }
    @Override public String toString() { return Arrays.stream(value).mapToObj(String::valueOf).collect(Collectors.joining(",", "[I;", "]")); }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.value, value); }
    @Override public int hashCode() { return Arrays.hashCode(value); }
}
