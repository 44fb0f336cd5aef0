// Stand-in for a Bukkit player, known by UUID.
package org.bukkit;
public record OfflinePlayer(java.util.UUID getUniqueId) {}
