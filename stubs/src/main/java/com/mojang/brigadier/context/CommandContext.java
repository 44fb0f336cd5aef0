// Stand-in for Brigadier's CommandContext: the source and the parsed arguments of a command line.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source; private final Map<String, Object> arguments;
    public CommandContext(S source, Map<String, Object> arguments) { this.source = source; this.arguments = arguments; }
    public S getSource() { return source; }
    public <V> V getArgument(String name, Class<V> type) { Object v = arguments.get(name); if (!type.isInstance(v)) throw new IllegalArgumentException("No argument " + name); return type.cast(v); }
}
