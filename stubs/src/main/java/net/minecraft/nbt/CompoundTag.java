// Stand-in for Minecraft's CompoundTag: named tags; missing or mistyped keys read as 0, "", false or an empty tag.
package net.minecraft.nbt;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    /**
     * Keys come back in sorted order because a TreeMap holds them, whereas Minecraft's CompoundTag
     * keeps its tags in a HashMap with no set order.
     */
    private final Map<String, Tag> tags = new TreeMap<>();
    @Override public byte getId() { return 10; }
    public boolean isEmpty() { return tags.isEmpty(); }
    public Tag m_128365_(String k, Tag t) { return tags.put(k, t); }
    public void m_128359_(String k, String v) { tags.put(k, new StringTag(v)); }
    public void m_128356_(String k, long v) { tags.put(k, new NumericTag(4, v)); }
    public void m_128405_(String k, int v) { tags.put(k, new NumericTag(3, v)); }
    public void m_128379_(String k, boolean v) { tags.put(k, new NumericTag(1, (byte) (v ? 1 : 0))); }
    public void m_128347_(String k, double v) { tags.put(k, new NumericTag(6, v)); }
    public void m_128362_(String k, UUID u) { long a = u.getMostSignificantBits(), b = u.getLeastSignificantBits(); tags.put(k, new IntArrayTag(new int[]{(int) (a >> 32), (int) a, (int) (b >> 32), (int) b})); }
    public Tag m_128423_(String k) { return tags.get(k); }
    public Set<String> m_128431_() { return tags.keySet(); }
    public boolean m_128425_(String k, int type) { Tag t = tags.get(k); return t != null && (t.getId() == type || type == 99 && t instanceof NumericTag); }
    private Number num(String k) { return tags.get(k) instanceof NumericTag n ? n.value : 0; }
    public String m_128461_(String k) { return tags.get(k) instanceof StringTag s ? s.value() : ""; }
    public long m_128454_(String k) { return num(k).longValue(); }
    public int m_128451_(String k) { return num(k).intValue(); }
    public byte m_128445_(String k) { return num(k).byteValue(); }
    public double m_128459_(String k) { return num(k).doubleValue(); }
    public boolean m_128471_(String k) { return m_128445_(k) != 0; }
    public CompoundTag m_128469_(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String k, int type) { return tags.get(k) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag(); }
    public UUID m_128342_(String k) {
        if (!(tags.get(k) instanceof IntArrayTag a) || a.value().length != 4) throw new IllegalArgumentException("No UUID at " + k);
        int[] v = a.value(); return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return tags.entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : Tag.quote(e.getKey())) + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}")); }
}
