// Stand-in for the Bukkit plugin manager: plugins by name.
package org.bukkit.plugin;
public class PluginManager {
    public static final java.util.Map<String, Plugin> PLUGINS = new java.util.HashMap<>();
    public Plugin getPlugin(String name) { return PLUGINS.get(name); }
}
