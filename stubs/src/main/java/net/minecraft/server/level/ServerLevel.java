// Stand-in for Minecraft's ServerLevel: the entities of a world by UUID.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Adding an entity posts no join event here, unlike Forge, whose listeners can cancel it.
 */
public class ServerLevel extends Level {
    public final MinecraftServer server; private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    public ServerLevel(MinecraftServer server) { this.server = server; }
    public Entity m_8791_(UUID id) { return entities.get(id); }
    public boolean m_7967_(Entity e) { e.level = this; return entities.putIfAbsent(e.m_20148_(), e) == null; }
    public void remove(Entity e) { entities.remove(e.m_20148_(), e); }
    public Collection<Entity> entities() { return List.copyOf(entities.values()); }
}
