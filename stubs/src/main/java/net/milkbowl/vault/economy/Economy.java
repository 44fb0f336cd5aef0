// Stand-in for the Vault economy: an in-memory bank.
package net.milkbowl.vault.economy;
import org.bukkit.OfflinePlayer;
/**
 * Vault's Economy is an interface; this stub holds balances itself.
 */
public class Economy {
    public final java.util.Map<OfflinePlayer, Double> bank = new java.util.HashMap<>();
    public double getBalance(OfflinePlayer p) { return bank.getOrDefault(p, 0d); }
    public EconomyResponse withdrawPlayer(OfflinePlayer p, double a) { return add(p, -a, a >= 0 && a <= getBalance(p)); }
    public EconomyResponse depositPlayer(OfflinePlayer p, double a) { return add(p, a, a >= 0); }
    private EconomyResponse add(OfflinePlayer p, double d, boolean ok) { if (ok) bank.put(p, getBalance(p) + d); return new EconomyResponse(ok); }
}
