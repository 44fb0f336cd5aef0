// Stand-in for Minecraft's ServerPlayer: a player on the server, with its permission level and connection.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_; public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(); public int permission;
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) { super(level, profile); f_8924_ = server; }
    public ServerLevel m_284548_() { return (ServerLevel) level; }
    /**
     * Reads the permission field here, where the game asks the server for the profile's operator
     * level.
     */
    @Override public boolean m_20310_(int n) { return permission >= n; }
    public CommandSourceStack source() { return new CommandSourceStack(f_8924_, this, permission); }
}
