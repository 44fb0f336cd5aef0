// Stand-in for the Bukkit server API: lookups.
package org.bukkit;
import org.bukkit.plugin.*;
public final class Bukkit {
    /**
     * A new manager each call, where Bukkit returns the server's one.
     */
    public static PluginManager getPluginManager() { return new PluginManager(); }
    public static ServicesManager getServicesManager() { return new ServicesManager(); }
    public static OfflinePlayer getOfflinePlayer(java.util.UUID id) { return new OfflinePlayer(id); }
}
