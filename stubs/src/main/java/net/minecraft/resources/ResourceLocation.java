// Stand-in for Minecraft's ResourceLocation: a namespaced id "namespace:path".
package net.minecraft.resources;

public class ResourceLocation {
    private final String ns, path;
    public ResourceLocation(String ns, String path) { if (!ns.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Bad id " + ns + ":" + path); this.ns = ns; this.path = path; }
    /**
     * A leading colon fails here, where the game reads ":x" as minecraft:x.
     */
    public ResourceLocation(String id) { this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1)); }
    public static ResourceLocation m_135820_(String id) { try { return new ResourceLocation(id); } catch (Exception e) { return null; } }
    public String m_135827_() { return ns; }
    public String m_135815_() { return path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.ns.equals(ns) && r.path.equals(path); }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public String toString() { return ns + ":" + path; }
}
