// Stand-in for the Bukkit services manager: providers by service class.
package org.bukkit.plugin;
public class ServicesManager {
    public static final java.util.Map<Class<?>, Object> SERVICES = new java.util.HashMap<>();
    public RegisteredServiceProvider<?> getRegistration(Class<?> c) { Object p = SERVICES.get(c); return p == null ? null : new RegisteredServiceProvider<>(p); }
}
