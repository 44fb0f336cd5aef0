// Stand-in for a Bukkit plugin.
package org.bukkit.plugin;
public record Plugin(boolean isEnabled) {}
