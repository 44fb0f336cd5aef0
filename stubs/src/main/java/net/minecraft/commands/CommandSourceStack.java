// Stand-in for Minecraft's CommandSourceStack: a player or the console running a command; prints and keeps its feedback and failures.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    public final List<String> feedback = new ArrayList<>(), failures = new ArrayList<>();
    private final MinecraftServer server; private final ServerPlayer player; private final int permission;
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permission) { this.server = server; this.player = player; this.permission = permission; }
    public boolean m_6761_(int level) { return permission >= level; }
    public ServerPlayer m_81375_() throws CommandSyntaxException { if (player == null) throw new CommandSyntaxException("A player is required to run this command here"); return player; }
    public MinecraftServer m_81377_() { return server; }
    public void m_81352_(Component c) { failures.add(c.getString()); System.out.println("[failure] " + c.getString()); }
    /**
     * The broadcast flag is ignored here, while the game's source also tells operators when it is
     * set.
     */
    public void m_288197_(Supplier<Component> c, boolean broadcast) { String s = c.get().getString(); feedback.add(s); System.out.println(s); }
}
