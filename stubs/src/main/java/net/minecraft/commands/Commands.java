// Stand-in for Minecraft's Commands: the server's dispatcher, vanilla's /reload, and running a line for a source.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;

public class Commands {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public Commands() { dispatcher.register(m_82127_("reload").requires(s -> s.m_6761_(2)).executes(c -> { MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(c.getSource().m_81377_().m_6846_(), null)); return 1; })); }
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    /** As in the game, whatever a command throws reaches its source as a failure. */
    public int run(CommandSourceStack source, String line) {
        try { return dispatcher.execute(line, source); }
        catch (Exception e) { source.m_81352_(Component.m_237113_(e.getMessage() == null ? e.toString() : e.getMessage())); return 0; }
    }
}
