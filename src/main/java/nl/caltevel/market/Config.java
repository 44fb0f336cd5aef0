/*
 * Holds the market settings as a single static instance, get, that Gson reads from and writes to
 * market.json. load replaces the instance only when the file exists and passes validate, and it
 * restores the previous instance if anything throws. save validates before writing through
 * Filesafe.write, so an invalid state is never written. The field defaults apply when the file is
 * missing and, through the implicit no-arg constructor Gson uses, when fields are absent from the
 * JSON.
 */
package nl.caltevel.market;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Gson-backed settings stored under the config directory at caltevel-market/market.json.
 */
public final class Config {
    public static final Gson JSON = new GsonBuilder().setPrettyPrinting().create();
    public static Config get = new Config();
    public boolean vaultPayments = true, lootrEnabled = true, lookAtPlayers = true;
    public int maxListingsPerPlayer = 30, maxHistory = 200;
    public long maxPrice = 10_000_000, cashClaimLimit = 64_000;
    public boolean allowCashClaims = true;
    /**
     * validate requires exactly five values, each in [0,1], with a sum of at most 1. The defaults
     * add up to 0.0561.
     */
    public double[] lootrTierChance = {0.035, 0.015, 0.005, 0.001, 0.0001};
    public Map<String, Price> prices = new TreeMap<>();
    /**
     * The public no-arg constructor lets Gson build Price entries from JSON.
     */
    public static class Price { public String trader; public long sell, buy; public Price(){} public Price(String t,long s,long b){trader=t;sell=s;buy=b;} }
    public static Path path() { return FMLPaths.CONFIGDIR.get().resolve("caltevel-market/market.json"); }
    public static void load() throws Exception {
        // With no file, the current instance stays in place but is still validated.
        Config old = get; try { if (Files.exists(path())) get = JSON.fromJson(Files.readString(path()), Config.class); validate(); }
        catch (Exception e) { get = old; throw e; }
    }
    public static void validate() {
        // Bounds: maxListingsPerPlayer from 1 to 200, cashClaimLimit from 1 to 64,000, maxPrice
        // from 1 to 1,000,000,000 and maxHistory from 1 to 2000.
        if (get == null || get.prices == null || get.lootrTierChance == null || get.lootrTierChance.length != 5
            || get.maxListingsPerPlayer < 1 || get.maxListingsPerPlayer > 200 || get.cashClaimLimit < 1 || get.cashClaimLimit > 64_000
            || get.maxPrice < 1 || get.maxPrice > 1_000_000_000 || get.maxHistory < 1 || get.maxHistory > 2000)
            throw new IllegalArgumentException("Invalid market config");
        double sum = 0; for (double d : get.lootrTierChance) { if (!Double.isFinite(d) || d < 0 || d > 1) throw new IllegalArgumentException("Invalid Lootr chance"); sum += d; }
        if (sum > 1) throw new IllegalArgumentException("Lootr chances sum must be <=1");
        for (Price p : get.prices.values()) {
            // The trader must be gun, farm or valuable, and sell and buy must lie in [0,
            // maxPrice]. Valuables may sell for at most 1,000,000, and a nonzero buy must be at
            // least the sell. So 15/60 passes and 60/15 fails.
            if (p == null || !List.of("gun", "farm", "valuable").contains(p.trader) || p.sell < 0 || p.buy < 0 || p.sell > get.maxPrice || p.buy > get.maxPrice
                || p.trader.equals("valuable") && p.sell > 1_000_000 || p.buy > 0 && p.buy < p.sell) throw new IllegalArgumentException("Invalid trader price");
        }
    }
    public static void save() throws Exception { validate(); Filesafe.write(path(), JSON.toJson(get)); }
}
