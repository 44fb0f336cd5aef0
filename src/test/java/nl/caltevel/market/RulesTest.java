/*
 * Checks Config.validate's limits and the Cash note arithmetic on plain 36-slot stack lists.
 * invalid() applies one change to a fresh Config, installs it and expects validate to throw
 * IllegalArgumentException.
 */
package nl.caltevel.market;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.ItemStack;

/** The config's bounds and the cash notes' arithmetic. */
class RulesTest extends Fixture {
    static void invalid(Consumer<Config> change) { Config c = new Config(); change.accept(c); Config.get = c; assertThrows(IllegalArgumentException.class, Config::validate); }

    @Test void validateKeepsEverySettingInItsBounds() throws Exception {
        // Every setting at its upper bound passes, and the tier chances may add up to exactly 1.
        Config c = new Config(); c.maxListingsPerPlayer = 200; c.cashClaimLimit = 64_000; c.maxPrice = 1_000_000_000; c.maxHistory = 2000; c.lootrTierChance = new double[]{1, 0, 0, 0, 0};
        Config.get = c; Config.validate();
        invalid(x -> x.maxListingsPerPlayer = 201); invalid(x -> x.maxListingsPerPlayer = 0); invalid(x -> x.cashClaimLimit = 64_001);
        invalid(x -> x.maxPrice = 1_000_000_001); invalid(x -> x.maxHistory = 0); invalid(x -> x.lootrTierChance = new double[4]);
        // 0.6 plus 0.5 adds up to more than 1; NaN is rejected as well.
        invalid(x -> x.lootrTierChance = new double[]{0.6, 0.5, 0, 0, 0}); invalid(x -> x.lootrTierChance = new double[]{Double.NaN, 0, 0, 0, 0});
        // Prices are (category, sell, buy): an unknown category, buy 5 below sell 10, a valuable
        // above 1,000,000, and a negative sell all fail.
        invalid(x -> x.prices.put("k", new Config.Price("fish", 1, 1))); invalid(x -> x.prices.put("k", new Config.Price("farm", 10, 5)));
        invalid(x -> x.prices.put("k", new Config.Price("valuable", 1_000_001, 0))); invalid(x -> x.prices.put("k", new Config.Price("gun", -1, 0)));
        Config.get = c; Files.writeString(Config.path(), "{\"maxHistory\":0}");
        // A bad file makes load throw and leaves the earlier Config.get in place.
        assertThrows(IllegalArgumentException.class, Config::load); assertSame(c, Config.get);
    }

    static List<ItemStack> inventory() { return new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_)); }
    static long count(List<ItemStack> inv, int note) { return inv.stream().filter(s -> Cash.value(s) == note).mapToInt(ItemStack::m_41613_).sum(); }

    @Test void billsPayAndClaimsHandOutNotesAndChange() {
        // 2345 is paid out as 2 notes of 1000, 3 of 100, 4 of 10 and 5 of 1.
        List<ItemStack> inv = inventory(); assertTrue(Cash.bills(inv, 2345));
        assertEquals(List.of(2L, 3L, 4L, 5L), List.of(count(inv, 1000), count(inv, 100), count(inv, 10), count(inv, 1)));
        inv.set(20, stack("minecraft:bread", 3));
        // Paying 1111 takes one note of each kind, leaving 1, 2, 3 and 4, and the bread in slot 20
        // is untouched.
        assertTrue(Cash.pay(inv, 1111));
        assertEquals(List.of(1L, 2L, 3L, 4L), List.of(count(inv, 1000), count(inv, 100), count(inv, 10), count(inv, 1))); assertEquals(3, inv.get(20).m_41613_());
        assertFalse(Cash.pay(inventory(), 1));
        // The claim of 130,050 adds 130 thousand-notes to the one left, making 131, and 5 tens to
        // the 3, making 8.
        assertTrue(Cash.claimBills(inv, 130_050)); assertEquals(131, count(inv, 1000)); assertEquals(8, count(inv, 10));
        // Every slot is taken and slot 0 holds 60 thousand-notes; the 5000 claim fails and leaves
        // that stack and the list size unchanged.
        List<ItemStack> full = new ArrayList<>(Collections.nCopies(36, stack("minecraft:stone", 64))); full.set(0, stack("caltevel_phone:cash_1000", 60));
        List<ItemStack> before = full.stream().map(ItemStack::m_41777_).toList();
        assertFalse(Cash.claimBills(full, 5000)); assertEquals(60, full.get(0).m_41613_()); assertEquals(before.size(), full.size());
        assertFalse(Cash.claimBills(inventory(), 0));
    }
}
