// Stand-in for Brigadier's CommandDispatcher: the command tree, and the execution of a typed line word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) { roots.add(command); return command; }
    /** Literals match their name, arguments parse the word; a node whose requirement fails is unknown to the source. */
    public int execute(String line, S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> level = roots; ArgumentBuilder<S, ?> node = null; Map<String, Object> args = new HashMap<>();
        for (String word : line.trim().split("\\s+")) {
            ArgumentBuilder<S, ?> found = null;
            for (ArgumentBuilder<S, ?> n : level) {
                if (!n.requirement.test(source)) continue;
                if (n.type == null) { if (n.name.equals(word)) { found = n; break; } }
                else try { args.put(n.name, n.type.parse(word)); found = n; break; } catch (CommandSyntaxException ignored) {}
            }
            if (found == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
            node = found; level = found.children;
        }
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        return node.command.run(new CommandContext<>(source, args));
    }
}
