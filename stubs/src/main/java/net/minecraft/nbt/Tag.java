// Stand-in for Minecraft's NBT Tag: a value with a type id; toString() writes SNBT.
package net.minecraft.nbt;

public interface Tag {
    /** 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
    byte getId();
    static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
