/*
 * Builds the sorted STOCK map of offers and seeds a default price for each offer into
 * Config.get.prices. Entries are added in this order: valuables, then TACZ entries, then food and
 * weapons found by scanning the item registry. When prices already exist in the config they are
 * kept, prices for keys no longer stocked are dropped, and the config is validated and saved. init
 * must run after Config.load, because add writes into Config.get.
 */
package nl.caltevel.market;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

/** Katalog ofert: kosztowności, broń TACZ oraz jedzenie i broń z wybranych modów. */
public final class Catalog {
    public static final Map<String, ItemStack> STOCK = new TreeMap<>();

    /** Klucz oferty; przy TACZ najpierw klucz z TaczCatalog, inaczej identyfikator z rejestru. */
    public static String key(ItemStack s) {
        if (ModList.get().isLoaded("tacz")) {
            String key = TaczCatalog.key(s);
            // A null key from TaczCatalog falls back to the registry id.
            if (key != null) return key;
        }
        return ForgeRegistries.ITEMS.getKey(s.m_41720_()).toString();
    }

    static void add(String key, ItemStack s, String trader, long sell, long buy) {
        // Empty stacks are never listed and get no price.
        if (s.m_41619_()) return;
        STOCK.put(key, s);
        // putIfAbsent keeps a price already in the config. If a key is added twice, STOCK keeps
        // the later stack but the price keeps its first value.
        Config.get.prices.putIfAbsent(key, new Config.Price(trader, sell, buy));
    }

    public static void init() throws Exception {
        STOCK.clear();
        // Valuables.IDS and Valuables.VALUES are parallel arrays that share the index i, and
        // valuables get a buy of 0.
        for (int i = 0; i < Valuables.IDS.length; i++) {
            String id = Valuables.IDS[i];
            add("caltevel_market:" + id, new ItemStack(Market.VALUABLES.get(id).get()),
                "valuable", Valuables.VALUES[i], 0);
        }
        if (ModList.get().isLoaded("tacz")) TaczCatalog.populate();
        for (Item item : ForgeRegistries.ITEMS) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            if (id == null) continue;
            String ns = id.m_135827_();
            ItemStack s = new ItemStack(item);
            // Items from the three namespaces that pass m_41472_ go to the farm trader at a sell
            // of 15. The buy is 60 for the five listed ids and 0 for the rest.
            if (Set.of("minecraft","farmersdelight","survival_instinct").contains(ns) && item.m_41472_()) add(id.toString(), s, "farm", 15, Set.of("minecraft:bread","minecraft:cooked_beef","minecraft:carrot","minecraft:potato","farmersdelight:cooked_rice").contains(id.toString()) ? 60 : 0);
            // survival_instinct swords, axes, projectile weapons and three named items go to the
            // gun trader at a sell of 750. The buy is 3000 only for tactical_knife and machete.
            if (ns.equals("survival_instinct") && (item instanceof SwordItem || item instanceof AxeItem || item instanceof ProjectileWeaponItem || Set.of("homemade_impact_bomb","molotov_cocktail","homemade_mine").contains(id.m_135815_()))) add(id.toString(), s, "gun", 750, Set.of("tactical_knife","machete").contains(id.m_135815_()) ? 3000 : 0);
        }
        // Removing through the keySet view deletes the matching prices from the map.
        Config.get.prices.keySet().removeIf(key -> !STOCK.containsKey(key));
        // save validates first, so any invalid seeded or existing price makes init throw.
        Config.save();
        Market.LOG.info("Market catalog: {} valid entries", STOCK.size());
    }
}
