// Stand-in for Minecraft's Entity: id, position, rotation, name, flags and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class Entity {
    protected UUID uuid = UUID.randomUUID(); public Level level;
    public double x, y, z; public float yRot, xRot, yHeadRot; public boolean removed, invulnerable, noGravity, silent, customNameVisible; public Component customName;
    private final CompoundTag persistentData = new CompoundTag();
    /**
     * The type is dropped, where the game's Entity keeps it for getType.
     */
    public Entity(EntityType<?> type, Level level) { this.level = level; }
    public UUID m_20148_() { return uuid; }
    public String m_20149_() { return uuid.toString(); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float r) { yRot = r; }
    /**
     * Any entity keeps its head rotation here; the game's Entity ignores it and only living
     * entities store it.
     */
    public void m_5616_(float r) { yHeadRot = r; }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { this.x = x; this.y = y; this.z = z; this.yRot = yRot; this.xRot = xRot; }
    public double m_20280_(Entity e) { double dx = x - e.x, dy = y - e.y, dz = z - e.z; return dx * dx + dy * dy + dz * dz; }
    public void m_146870_() { removed = true; if (level instanceof ServerLevel l) l.remove(this); }
    public void m_6593_(Component name) { customName = name; }
    public void m_20340_(boolean v) { customNameVisible = v; }
    public void m_20331_(boolean v) { invulnerable = v; }
    public void m_20242_(boolean v) { noGravity = v; }
    public void m_20225_(boolean v) { silent = v; }
    public boolean m_6084_() { return !removed; }
    public boolean m_5833_() { return false; }
    public boolean m_20310_(int level) { return false; }
    public CompoundTag getPersistentData() { return persistentData; }
}
