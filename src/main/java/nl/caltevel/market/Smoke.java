/*
 * Runs an ordered chain of acceptance checks against the live market on a running server, acting
 * as a fake player. Every step reads or writes the shared Ledger.active state, so order matters: a
 * listing is made, cancelled and claimed back before the sale, and the 1,000,000 cash from that
 * sale is the balance every later check expects. The ledger copied at the start is put back and
 * saved at the end. The JSON summary file is written only after every require has passed.
 */
package nl.caltevel.market;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fml.ModList;

/** Small acceptance checks for the market against a running server. */
public final class Smoke {
    public static void run(MinecraftServer server) throws Exception {
        require(Market.VALUABLES.size() == 50, "50 valuables");
        // Copied before any change so the end of the run can restore it, since each later step
        // writes to Ledger.active.
        Ledger.State before = Ledger.active.copy();
        // Checked only when TaCZ is loaded, because only TaczCatalog.populate adds "gun@" keys.
        if (ModList.get().isLoaded("tacz"))
            require(Catalog.STOCK.keySet().stream().anyMatch(k -> k.startsWith("gun@")), "TaCZ catalog empty");
        ItemStack item = new ItemStack(Market.VALUABLES.get("golden_egg").get(), 3);
        // A custom tag makes the encode/decode round trip carry tag data as well as item and
        // count.
        item.m_41784_().m_128359_("test", "NBT preserved");
        require(ItemStack.m_41728_(item, Service.decode(Service.encode(item))), "NBT escrow round trip");

        FakePlayer player = FakePlayerFactory.getMinecraft(server.m_129783_());
        player.m_150109_().m_6211_();
        player.m_21008_(InteractionHand.MAIN_HAND, item.m_41777_());
        // One token is reused for every action in the run.
        var token = UUID.randomUUID();
        // Lists from the market screen with arguments 100 and 2; the check below expects exactly
        // one listing and a held value of 1.
        Service.mutate(player, new Net.Action(token, "list", "market", "", 100, 2, 0, ""));
        require(player.m_21205_().m_41613_() == 1 && Ledger.active.state.listings.size() == 1, "Listing escrow");
        // Safe to take the first key because the check above proved there is exactly one listing.
        String listingId = Ledger.active.state.listings.keySet().iterator().next();
        Service.mutate(player, new Net.Action(token, "cancel", "portfolio", listingId, 0, 0, 0, ""));
        require(Ledger.active.state.listings.isEmpty(), "Cancel");
        // The cancelled stock goes back through the delivery queue, so claim_items is needed
        // before the held value returns to 3.
        Service.mutate(player, new Net.Action(token, "claim_items", "portfolio", "", 0, 0, 0, ""));
        require(player.m_21205_().m_41613_() == 3, "Delivery preserves NBT and stacks");

        // Sells at 1,000,000, which is golden_egg's entry in Valuables.VALUES, and expects that
        // much cash and the held value to drop from 3 to 2.
        Service.mutate(player, new Net.Action(token, "sell", "valuable", "", 1_000_000, 1, 0, ""));
        require(Ledger.account(Ledger.active.state, player.m_20148_()).cash == 1_000_000
                && player.m_21205_().m_41613_() == 2, "Trader proceeds");
        // claim_cash must throw IllegalArgumentException and leave cash unchanged; if it returns
        // normally, the AssertionError is raised, and the catch does not swallow it.
        try { Service.mutate(player, new Net.Action(token, "claim_cash", "portfolio", "", 1_000, 0, 0, "")); throw new AssertionError("Missing GZPhone must not erase balance"); }
        catch (IllegalArgumentException ignored) { require(Ledger.account(Ledger.active.state, player.m_20148_()).cash == 1_000_000, "Failed claim balance"); }
        // Plants a listing and a delivery for an item id from an absent mod; purge must remove
        // both.
        var missingMod = new Ledger.Listing(); missingMod.id = "removed"; missingMod.seller = player.m_20148_().toString();
        missingMod.stack = "{id:\"removed_mod:weapon\",Count:1b}"; Ledger.active.state.listings.put(missingMod.id, missingMod);
        Ledger.account(Ledger.active.state, player.m_20148_()).deliveries.add(missingMod.stack); Ledger.active.purge();
        require(Ledger.active.state.listings.isEmpty() && Ledger.account(Ledger.active.state, player.m_20148_()).deliveries.isEmpty(), "Removed-mod purge");
        // valid must also reject a stack whose nested contents name an unknown id, even when the
        // outer id exists.
        require(!MissingItems.valid("{id:\"minecraft:stone\",Count:1b,tag:{Items:[{id:\"removed_mod:test\",Count:1b}]}}"), "Nested missing registry ID");
        // Claiming the whole 1,000,000 must also be refused, and the balance must stay intact.
        try { Service.mutate(player, new Net.Action(token, "claim_cash", "portfolio", "", 1_000_000, 0, 0, "")); throw new AssertionError("Cash cap"); }
        catch (IllegalArgumentException ignored) { require(Ledger.account(Ledger.active.state, player.m_20148_()).cash == 1_000_000, "No claim exploit"); }
        // A proposed state with zero cash is paired with a provider callback that returns false;
        // transact must throw IllegalStateException, with pending left null and cash unchanged.
        long cashBefore = Ledger.account(Ledger.active.state, player.m_20148_()).cash;
        Ledger.State declined = Ledger.active.copy();
        Ledger.account(declined, player.m_20148_()).cash = 0L;
        try {
            Ledger.active.transact(player, declined, true, Cash.inventory(player), () -> false);
            throw new AssertionError("Declined provider must fail");
        } catch (IllegalStateException ignored) {
            require(Ledger.active.pending == null && Ledger.account(Ledger.active.state, player.m_20148_()).cash == cashBefore, "Declined provider changed ledger");
        }
        // Sets the chance array so only its last entry is 1, fills an empty 27-slot container,
        // then restores the old array before the check.
        SimpleContainer lootr = new SimpleContainer(27); double[] old = Config.get.lootrTierChance;
        Config.get.lootrTierChance = new double[]{0,0,0,0,1}; LootrRewards.generated(player, lootr); Config.get.lootrTierChance = old;
        require(!lootr.m_7983_(), "Lootr valuable roll");
        // Saving and reloading proves the sale's cash survives on disk, not just in memory.
        Ledger.active.save(); Ledger.load(server);
        require(Ledger.account(Ledger.active.state, player.m_20148_()).cash == 1_000_000, "Proceeds persistence");

        // Puts back the ledger as it was before the checks and saves it, so the test balance does
        // not outlive the run.
        Ledger.active.state = before; Ledger.active.save(); Ledger.load(server);
        require(Ledger.active != null, "Ledger");
        Files.writeString(Path.of("market-smoke.json"), "{\"success\":true,\"valuables\":50,\"catalog\":" + Catalog.STOCK.size() + "}");
        Market.LOG.info("CALTEVEL MARKET SMOKE PASS");
    }

    /**
     * Throws AssertionError rather than IllegalArgumentException, so the catch blocks above never
     * hide a failed check.
     */
    private static void require(boolean ok, String name) { if (!ok) throw new AssertionError(name); }
}
