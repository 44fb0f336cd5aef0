/*
 * Checks stored item SNBT strings by parsing them and walking every nested compound and list, so
 * items inside containers are tested too. clean uses that check to drop market listings and
 * account deliveries that fail it, noting each removal in the affected account's history.
 */
package nl.caltevel.market;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class MissingItems {
    /** Whether the SNBT parses to a stack whose items, nested ones included, are all still registered. */
    public static boolean valid(String snbt) {
        try {
            // Strings over a million characters are rejected before parsing; any parse error also
            // ends in false through the catch.
            if (snbt == null || snbt.length() > 1_000_000) return false; CompoundTag tag = TagParser.m_129359_(snbt);
            // Only the top-level Count must be positive; nested compounds need just a numeric
            // Count to be treated as items.
            return validTag(tag, 0) && tag.m_128445_("Count") > 0;
        } catch (Exception ignored) { return false; }
    }

    static boolean validTag(Tag tag, int depth) {
        // Nesting deeper than 64 levels is rejected outright rather than walked.
        if (depth > 64) return false;
        if (tag instanceof CompoundTag item) {
            // 8 = string tag, 99 = any numeric tag
            if (item.m_128425_("id", 8) && item.m_128425_("Count", 99)) {
                ResourceLocation id = ResourceLocation.m_135820_(item.m_128461_("id"));
                // A null id, an id missing from the item registry, or one whose lookup returns the
                // excluded fallback item fails the whole string.
                if (id == null || !ForgeRegistries.ITEMS.containsKey(id) || ForgeRegistries.ITEMS.getValue(id) == Items.f_41852_) return false;
                // Items in the "tacz" namespace also need that mod loaded and must pass
                // TaczCatalog's check.
                if (id.m_135827_().equals("tacz")) {
                    if (!ModList.get().isLoaded("tacz")) return false;
                    if (!TaczCatalog.valid(ItemStack.m_41712_(item))) return false;
                }
            }
            // Every value is recursed into, so item compounds nested at any depth below 64 are
            // checked as well.
            for (String key : item.m_128431_())
                if (!validTag(item.m_128423_(key), depth + 1)) return false;
        } else if (tag instanceof ListTag list) for (Tag child : list) if (!validTag(child, depth + 1)) return false;
        return true;
    }

    /** Removes listings and deliveries whose items are no longer available, noting it in the owners' history. Currency is left untouched. */
    public static int clean(Ledger.State state) {
        int removed = 0;
        // An explicit iterator lets failing listings be removed during the loop.
        for (var it = state.listings.values().iterator(); it.hasNext(); ) {
            Ledger.Listing listing = it.next();
            if (valid(listing.stack)) continue;
            // The seller account is fetched by UUID before the listing is dropped, so the note
            // goes to the right owner.
            Ledger.Account seller = Ledger.account(state, UUID.fromString(listing.seller));
            Ledger.history(seller, "Removed unavailable item listing " + listing.id + " (mod/item no longer installed)");
            it.remove(); removed++;
        }
        for (Ledger.Account account : state.accounts.values()) {
            // The size difference before and after removeIf gives the number of deliveries
            // dropped.
            int before = account.deliveries.size(); account.deliveries.removeIf(stack -> !valid(stack));
            removed += before - account.deliveries.size();
            if (before != account.deliveries.size()) Ledger.history(account, "Removed unavailable items from deliveries; currency unchanged");
        }
        // The total counts listings and delivery stacks together.
        return removed;
    }
}
