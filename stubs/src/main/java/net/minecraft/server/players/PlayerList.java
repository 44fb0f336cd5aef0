// Stand-in for Minecraft's PlayerList: players log in, log out and respawn through it, posting Forge's events.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server; private final List<ServerPlayer> players = new ArrayList<>();
    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> m_11314_() { return players; }
    public MinecraftServer m_7873_() { return server; }
    public void login(ServerPlayer p) { players.add(p); p.m_284548_().m_7967_(p); MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p)); }
    public void logout(ServerPlayer p) { MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p)); players.remove(p); p.m_284548_().remove(p); }
    /** A new entity replaces the player, as after death; Forge's Clone event lets mods carry data over. */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer p = new ServerPlayer(server, old.m_284548_(), old.m_36316_()); p.permission = old.permission; p.f_8906_ = old.f_8906_;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, old));
        old.m_284548_().remove(old); p.m_284548_().m_7967_(p); players.set(players.indexOf(old), p); return p;
    }
}
