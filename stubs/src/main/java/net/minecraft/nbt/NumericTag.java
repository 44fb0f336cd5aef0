// Stand-in for Minecraft's numeric NBT tags (byte, short, int, long, float, double), one class with the type id.
package net.minecraft.nbt;

public class NumericTag implements Tag {
    private final byte id; public final Number value;
    public NumericTag(int id, Number value) { this.id = (byte) id; this.value = value; }
    @Override public byte getId() { return id; }
    @Override public String toString() { return value + " bs Lfd".substring(id, id + 1).trim(); }
    @Override public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
}
