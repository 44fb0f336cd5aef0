// Stand-in for Brigadier's ArgumentBuilder: a command node (literal or argument) with its requirement, command and children.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final String name; public final ArgumentType<?> type; public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Predicate<S> requirement = s -> true; public Command<S> command;
    ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }
    @SuppressWarnings("unchecked") private T self() { return (T) this; }
    /**
     * Same-named children stay separate nodes here; Brigadier merges them into one.
     */
    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return self(); }
    public T requires(Predicate<S> r) { requirement = r; return self(); }
    public T executes(Command<S> c) { command = c; return self(); }
}
