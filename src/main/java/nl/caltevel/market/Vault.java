/*
 * Reaches a Bukkit Vault economy only through reflection, so nothing here links to Bukkit at
 * compile time. available does the lookup once and caches the outcome through attempted; on
 * success it stores the provider and the Method handles that balance, deposit and withdraw reuse.
 * reset clears the cache so the next available call looks again. balance returns 0 when there is
 * no provider or a call fails, while deposit and withdraw throw when there is no provider.
 */
package nl.caltevel.market;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/** Reflection boundary around the Bukkit Vault economy API. */
public final class Vault {
    /**
     * The handles are all set before provider, so a non-null provider means every handle is ready.
     */
    private static Object provider; private static Method offline, withdraw, deposit, balance, success; private static boolean attempted;

    /**
     * Only provider and the flag are cleared; the stale handles are harmless because every caller
     * checks provider first.
     */
    public static void reset() { provider = null; attempted = false; }

    public static boolean available() {
        // attempted is set before the lookup, so a failure is not retried until reset; stage names
        // the step reached, for the warning.
        if (attempted) return provider != null; attempted = true; String stage = "Bukkit";
        try {
            Class<?> bukkit = null;
            // The first loader that finds the class wins; if none does, the ClassNotFoundException
            // is caught below as a failure at the Bukkit stage.
            for (ClassLoader loader : new ClassLoader[]{Thread.currentThread().getContextClassLoader(), Vault.class.getClassLoader(), ClassLoader.getSystemClassLoader()}) {
                try { bukkit = Class.forName("org.bukkit.Bukkit", false, loader); break; } catch (ClassNotFoundException ignored) {}
            }
            if (bukkit == null) throw new ClassNotFoundException("org.bukkit.Bukkit");
            stage = "Vault plugin";
            Object pm = bukkit.getMethod("getPluginManager").invoke(null);
            Object plugin = pm.getClass().getMethod("getPlugin", String.class).invoke(pm, "Vault");
            if (plugin == null) throw new IllegalStateException("Vault not installed");
            if (!(Boolean)plugin.getClass().getMethod("isEnabled").invoke(plugin)) throw new IllegalStateException("Vault disabled");
            stage = "Vault plugin classloader";
            // Loaded through the Vault plugin's own loader, because the services lookup below
            // needs the Class object the provider was registered under.
            Class<?> api = Class.forName("net.milkbowl.vault.economy.Economy", true, plugin.getClass().getClassLoader());
            Object services = bukkit.getMethod("getServicesManager").invoke(null);
            Object reg = services.getClass().getMethod("getRegistration", Class.class).invoke(services, api);
            if (reg == null) throw new IllegalStateException("No economy provider");
            Object found = reg.getClass().getMethod("getProvider").invoke(reg);
            // Taken from Bukkit's loader, because it is the parameter type needed by the getMethod
            // lookups below.
            Class<?> op = Class.forName("org.bukkit.OfflinePlayer", false, bukkit.getClassLoader());
            offline = bukkit.getMethod("getOfflinePlayer", UUID.class);
            withdraw = api.getMethod("withdrawPlayer", op, double.class);
            deposit = api.getMethod("depositPlayer", op, double.class);
            balance = api.getMethod("getBalance", op);
            // Looked up on withdraw's return type and reused to read deposit's result too.
            success = withdraw.getReturnType().getMethod("transactionSuccess");
            // Assigned last, so a failure partway through leaves provider null and available
            // false.
            provider = found;
            Market.LOG.info("CalteVel Market connected to Vault using plugin classloader"); return true;
        } catch (Exception e) {
            // Keep the server usable when Vault is missing.
            Market.LOG.warn("Market Vault unavailable at {}: {}. Bank transactions disabled until provider is available.", stage, e.toString());
            return false; }
    }

    public static double balance(ServerPlayer player) {
        try { return provider == null ? 0 : ((Number)balance.invoke(provider, offline.invoke(null, player.m_20148_()))).doubleValue(); }
        catch (Exception e) { Market.LOG.warn("Vault balance query failed: {}", e.toString()); return 0; }
    }
    /**
     * The long amount is passed as a double; a refused transaction returns false instead of
     * throwing.
     */
    public static boolean deposit(ServerPlayer player, long amount) throws Exception { if (provider == null) throw new IllegalStateException("Vault unavailable"); Object r = deposit.invoke(provider, offline.invoke(null, player.m_20148_()), (double)amount); return (boolean)success.invoke(r); }
    public static boolean withdraw(ServerPlayer player, long amount) throws Exception { if (provider == null) throw new IllegalStateException("Vault unavailable"); Object r = withdraw.invoke(provider, offline.invoke(null, player.m_20148_()), (double)amount); return (boolean)success.invoke(r); }
}
