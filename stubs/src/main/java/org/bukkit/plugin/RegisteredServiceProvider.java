// Stand-in for a Bukkit service registration.
package org.bukkit.plugin;
public record RegisteredServiceProvider<T>(T getProvider) {}
