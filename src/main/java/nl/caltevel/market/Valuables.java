/*
 * A built-in table of 50 valuable item names with their default values. IDS and VALUES are
 * parallel arrays, so entry i of one belongs to entry i of the other, and both must keep the same
 * length and order. tier sorts a value into one of five bands, 0 to 4.
 */
package nl.caltevel.market;

public final class Valuables {
    public static final String[] IDS = {
            "gold_bar", "silver_bar", "rolex_watch", "pocket_watch", "gold_chain",
            "diamond_ring", "sapphire_ring", "emerald_ring", "ruby_ring", "unique_necklace",
            "antique_coin", "gold_coin", "silver_coin", "ancient_relic", "jade_statue",
            "golden_skull", "ivory_figurine", "bronze_statue", "golden_egg", "ornate_vase",
            "painting", "antique_book", "ledger_book", "classified_docs", "old_map",
            "military_intel", "passport", "id_badge", "usb_drive", "hard_drive",
            "gpu", "cpu", "ram_module", "motherboard", "electronics",
            "power_bank", "thermal_scope", "night_vision", "rangefinder", "drone_parts",
            "gas_analyzer", "geiger_counter", "fuel_canister", "propane_tank", "toolbox",
            "satellite_phone", "antique_clock", "telescopes", "binoculars", "precious_chalice"
    };

    /**
     * Matched by position to IDS; for example, index 18 is golden_egg at 1,000,000, the sale price
     * Smoke expects.
     */
    public static final long[] VALUES = {
            150_000, 30_000, 220_000, 45_000, 65_000,
            350_000, 175_000, 180_000, 200_000, 500_000,
            80_000, 100_000, 18_000, 650_000, 275_000,
            750_000, 120_000, 85_000, 1_000_000, 95_000,
            400_000, 60_000, 15_000, 300_000, 25_000,
            250_000, 12_000, 8_000, 20_000, 35_000,
            180_000, 90_000, 18_000, 55_000, 10_000,
            5_000, 450_000, 325_000, 75_000, 130_000,
            22_000, 48_000, 3_500, 6_000, 2_500,
            160_000, 110_000, 42_000, 14_000, 900_000
    };

    /**
     * Thresholds are inclusive: 500,000 and up gives 4, 150,000 gives 3, 50,000 gives 2, 15,000
     * gives 1, and less gives 0. For example, gold_bar at 150,000 is tier 3, and silver_coin at
     * 18,000 is tier 1.
     */
    public static int tier(long v) { return v >= 500_000 ? 4 : v >= 150_000 ? 3 : v >= 50_000 ? 2 : v >= 15_000 ? 1 : 0; }
}
