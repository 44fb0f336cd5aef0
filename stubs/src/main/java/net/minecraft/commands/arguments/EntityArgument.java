// Stand-in for Minecraft's EntityArgument: an entity named by its UUID, or a player by name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91449_() { return new EntityArgument(); }
    @Override public String parse(String word) { return word; }
    public static Entity m_91452_(CommandContext<CommandSourceStack> c, String name) throws CommandSyntaxException {
        String arg = c.getArgument(name, String.class); MinecraftServer s = c.getSource().m_81377_();
        try { Entity e = s.m_129783_().m_8791_(UUID.fromString(arg)); if (e != null) return e; } catch (IllegalArgumentException notUuid) {}
        for (ServerPlayer p : s.m_6846_().m_11314_()) if (p.m_36316_().getName().equals(arg)) return p;
        throw new CommandSyntaxException("No entity was found");
    }
}
