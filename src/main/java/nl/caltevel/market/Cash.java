/*
 * Counts, takes and pays out banknotes of four denominations whose items are looked up by name in
 * the caltevel_phone namespace. The balance is summed from value times count over the player's
 * main inventory list. Purchases and claims work on a copied list from inventory, change it with
 * insert, bills, claimBills or pay, and only touch the real inventory when apply writes the copy
 * back slot by slot. Insertion tops up matching stacks before using empty slots, and denominations
 * are paid largest first.
 */
package nl.caltevel.market;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/** Banknoty 1/10/100/1000 z modu caltevel_phone: liczenie salda, wypłaty i płatności. */
public final class Cash {
    /**
     * Largest first, so bills splits greedily: 1234 becomes 1×1000, 2×100, 3×10 and 4×1.
     */
    static final int[] VALUES = {1000, 100, 10, 1};

    static Item item(int v) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("caltevel_phone", "cash_" + v));
    }

    public static boolean available() {
        // All four denominations must resolve to an item other than Items.f_41852_, otherwise
        // every payout refuses to run.
        for (int v : VALUES) if (item(v) == null || item(v) == Items.f_41852_) return false;
        return true;
    }

    public static int value(ItemStack s) {
        // Returns 0 for any stack that matches no denomination, so other items add nothing to the
        // balance.
        for (int v : VALUES) if (s.m_150930_(item(v))) return v;
        return 0;
    }

    public static long balance(ServerPlayer p) {
        long n = 0;
        // The long cast keeps value times count from overflowing int before it is added.
        for (ItemStack s : p.m_150109_().f_35974_) n += (long) value(s) * s.m_41613_();
        return n;
    }

    public static List<ItemStack> inventory(ServerPlayer p) {
        return p.m_150109_().f_35974_.stream().map(ItemStack::m_41777_)
            .collect(Collectors.toCollection(ArrayList::new));
    }

    public static boolean insert(List<ItemStack> inv, ItemStack stack) {
        // Works on a copy, so the caller's stack is not changed. A false result means only part
        // fitted, and inv keeps whatever part was already placed.
        ItemStack left = stack.m_41777_();
        for (ItemStack s : inv) {
            if (s.m_41619_() || !ItemStack.m_150942_(s, left)) continue;
            // Adds only up to the free room in the existing stack, for example 20 into a stack of
            // 50 out of 64.
            int n = Math.min(left.m_41613_(), s.m_41741_() - s.m_41613_());
            s.m_41769_(n);
            left.m_41774_(n);
            if (left.m_41619_()) return true;
        }
        for (int i = 0; i < inv.size(); i++) if (inv.get(i).m_41619_()) {
            int n = Math.min(left.m_41613_(), left.m_41741_());
            inv.set(i, left.m_255036_(n));
            left.m_41774_(n);
            if (left.m_41619_()) return true;
        }
        return left.m_41619_();
    }

    public static boolean bills(List<ItemStack> inv, long amount) {
        if (!available()) return false;
        for (int v : VALUES) {
            long count = amount / v; amount %= v;
            while (count > 0) {
                // Splits each denomination into stacks of at most 64. For example, 130,000 becomes
                // three stacks of 1000-notes: 64, 64 and 2.
                int n = (int) Math.min(count, 64);
                if (!insert(inv, new ItemStack(item(v), n))) return false;
                count -= n;
            }
        }
        return true;
    }

    public static boolean claimBills(List<ItemStack> inv, long amount) {
        if (!available() || amount <= 0) return false;
        List<ItemStack> trial = inv.stream().map(ItemStack::m_41777_)
            .collect(Collectors.toCollection(ArrayList::new));
        long thousands = amount / 1000;
        long remainder = amount % 1000;
        RandomSource random = RandomSource.m_216327_();
        while (thousands > 0) {
            // Thousands are spread over stacks of a random size from 1 to 64, capped by what
            // remains. The remainder below 1000 goes through the greedy bills.
            int n = (int) Math.min(thousands, 1 + random.m_188503_(64));
            if (!insert(trial, new ItemStack(item(1000), n))) return false;
            thousands -= n;
        }
        if (remainder > 0 && !bills(trial, remainder)) return false;
        for (int i = 0; i < inv.size(); i++) inv.set(i, trial.get(i));
        return true;
    }

    /** Zabiera wszystkie banknoty i wydaje resztę; false, gdy suma jest mniejsza niż amount. */
    public static boolean pay(List<ItemStack> inv, long amount) {
        long total = 0;
        for (int i = 0; i < inv.size(); i++) {
            ItemStack s = inv.get(i); int v = value(s);
            if (v > 0) {
                total += (long) v * s.m_41613_();
                inv.set(i, ItemStack.f_41583_);
            }
        }
        // Example: holding 3×100 and 5×1 with an amount of 250 gives a total of 305, and 55 comes
        // back as 5×10 and 5×1. On false the notes are already cleared from inv.
        return total >= amount && bills(inv, total - amount);
    }

    public static void apply(ServerPlayer p, List<ItemStack> inv) {
        // inv must be no longer than the player's list. Each index is copied into the same slot,
        // and the inventory is then marked changed.
        for (int i = 0; i < inv.size(); i++) p.m_150109_().f_35974_.set(i, inv.get(i));
        p.m_150109_().m_6596_();
    }
}
