/*
 * Tests the purge and validity check of MissingItems, the valuable tooltip's price lookup, and
 * where LootrRewards puts its prize. Stacks are written as the SNBT strings the ledger stores,
 * with EGG as the stack that passes every check. tooltip() calls the item's m_7373_ with a null
 * level and returns the plain text of each line.
 */
package nl.caltevel.market;

import static org.junit.jupiter.api.Assertions.*;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.builder.GunItemBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.network.simple.SimpleChannel;

/** Items of removed mods, the valuable tooltip and the Lootr reward. */
class ItemsTest extends Fixture {
    /**
     * One golden egg in the stored string form.
     */
    static final String EGG = "{Count:1b,id:\"caltevel_market:golden_egg\"}";

    @Test void purgeDropsListingsAndDeliveriesOfRemovedModsWithANoteAndKeepsCurrency() throws Exception {
        // Setup: a listing for an item of a mod that no longer exists, alice's cash of 7, and two
        // deliveries for bob, the second a stone whose nested Items tag holds a missing item.
        Ledger.Listing gone = new Ledger.Listing(); gone.id = "gone"; gone.seller = alice.m_20149_(); gone.stack = "{Count:1b,id:\"removed_mod:weapon\"}";
        Ledger.active.state.listings.put(gone.id, gone); account(alice).cash = 7;
        account(bob).deliveries.addAll(List.of(EGG, "{Count:1b,id:\"minecraft:stone\",tag:{Items:[{Count:1b,id:\"removed_mod:x\"}]}}"));
        Ledger.active.purge();
        // Purge drops the listing and only the delivery with the nested missing item, keeps EGG,
        // and leaves the cash at 7.
        assertTrue(Ledger.active.state.listings.isEmpty()); assertEquals(List.of(EGG), account(bob).deliveries); assertEquals(7, account(alice).cash);
        // Each affected owner gets a note at index 0, because history is kept newest first.
        assertTrue(account(alice).history.get(0).startsWith("Removed unavailable item listing gone"));
        assertEquals("Removed unavailable items from deliveries; currency unchanged", account(bob).history.get(0));
        // copy() goes through a JSON round trip, and the dropped listing does not come back
        // through it.
        assertTrue(Ledger.active.copy().listings.isEmpty());
    }

    @Test void validRejectsMissingNestedEmptyTooDeepAndUnindexedItems() {
        assertTrue(MissingItems.valid(EGG));
        assertTrue(MissingItems.valid("{Count:1b,id:\"minecraft:stone\",tag:{Items:[" + EGG + "]}}"));
        // Rejected in turn: a count of 0, air, a missing id nested two levels into an arbitrary
        // tag, a tag nested 70 deep, and a truncated string that cannot be parsed.
        assertFalse(MissingItems.valid("{Count:0b,id:\"caltevel_market:golden_egg\"}"));
        assertFalse(MissingItems.valid("{Count:1b,id:\"minecraft:air\"}"));
        assertFalse(MissingItems.valid("{Count:1b,id:\"minecraft:stone\",tag:{a:{b:[{Count:1b,id:\"gone:x\"}]}}}"));
        assertFalse(MissingItems.valid("{Count:1b,id:\"minecraft:stone\",tag:" + "{a:".repeat(70) + "1" + "}".repeat(70) + "}"));
        assertFalse(MissingItems.valid("{Count:1b,id:"));
        // A TACZ gun's item exists either way, so validity also looks at the gun id: once
        // tacz:ak47 leaves TimelessAPI.GUNS, the same encoded stack is rejected.
        String ak = Service.encode(GunItemBuilder.create().setId(new ResourceLocation("tacz:ak47")).setAmmoCount(0).build());
        assertTrue(MissingItems.valid(ak));
        TimelessAPI.GUNS.remove(new ResourceLocation("tacz:ak47")); assertFalse(MissingItems.valid(ak));
    }

    @Test void tooltipShowsThePushedPriceElseTheConfigElseTheBuiltInOneAndTheStackValue() {
        ItemStack eggs = new ItemStack(Market.VALUABLES.get("golden_egg").get(), 3);
        // Three eggs at 1,000,000 each give the 3,000,000 stack line; a single gold bar gets no
        // stack line.
        assertEquals(List.of("Trader value: $1,000,000 each", "Stack value: $3,000,000", "Sell to the Valuable Trader"), tooltip(eggs));
        // Without the config entry the tooltip falls back to the built-in 1,000,000.
        Config.get.prices.remove("caltevel_market:golden_egg");
        assertEquals("Trader value: $1,000,000 each", tooltip(eggs).get(0));
        Config.get.prices.get("caltevel_market:gold_bar").sell = 120_000;
        assertEquals(List.of("Trader value: $120,000 each", "Sell to the Valuable Trader"), tooltip(new ItemStack(Market.VALUABLES.get("gold_bar").get())));
        // With clientThread set to Runnable::run the pushed prices apply at once; the config is
        // then set to 1, yet the tooltip shows the pushed 90,000, so a pushed price wins over the
        // config.
        SimpleChannel.clientThread = Runnable::run; SimpleChannel.clientPlayer = alice;
        try { Config.get.prices.get("caltevel_market:gold_bar").sell = 90_000; Net.prices(alice); Config.get.prices.get("caltevel_market:gold_bar").sell = 1; }
        finally { SimpleChannel.clientThread = null; }
        assertEquals("Trader value: $90,000 each", tooltip(new ItemStack(Market.VALUABLES.get("gold_bar").get())).get(0));
    }
    static List<String> tooltip(ItemStack s) { List<Component> lines = new ArrayList<>(); s.m_41720_().m_7373_(s, null, lines, TooltipFlag.NORMAL); return lines.stream().map(Component::getString).toList(); }

    @Test void lootrPutsOneValuableOfTheRolledTierIntoAnEmptySlot() {
        SimpleContainer loot = new SimpleContainer(3); loot.m_6836_(0, stack("minecraft:stone", 1));
        // With chances {0,0,0,0,1} the running sum stays 0 through tier 3, so every roll from
        // nextDouble, being at least 0 and below 1, lands in tier 4.
        Config.get.lootrTierChance = new double[]{0, 0, 0, 0, 1}; LootrRewards.generated(alice, loot);
        // Slot 0 holds stone, so the prize goes to slot 1, the first empty one, and slot 2 stays
        // empty.
        ItemStack prize = loot.m_8020_(1); assertTrue(loot.m_8020_(2).m_41619_());
        String id = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(prize.m_41720_()).m_135815_();
        assertEquals(4, Valuables.tier(Valuables.VALUES[List.of(Valuables.IDS).indexOf(id)]));
        // Disabled, or with all chances 0 so no roll is below the sum, nothing is added and slot 2
        // stays empty.
        Config.get.lootrEnabled = false; LootrRewards.generated(alice, loot); assertTrue(loot.m_8020_(2).m_41619_());
        Config.get.lootrEnabled = true; Config.get.lootrTierChance = new double[5]; LootrRewards.generated(alice, loot); assertTrue(loot.m_8020_(2).m_41619_());
    }
}
