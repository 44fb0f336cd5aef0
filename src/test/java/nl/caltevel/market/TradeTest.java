/*
 * Sends each market action as a player request and checks the returned status text, the screen
 * fields and the state left behind: listings, portfolio cash and deliveries, held stacks, cash
 * notes and Vault balances. Tests share the Fixture's players alice and bob, and change Config
 * limits or payment modes before acting.
 */
package nl.caltevel.market;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import standin.Mods;

/** The market actions, each sent through Net's channel as the screen sends it. */
class TradeTest extends Fixture {
    /**
     * Status is "Done" on success, else the refusal text.
     */
    String status(CompoundTag screen) { return screen.m_128461_("status"); }
    /**
     * Returns the last key the listings map yields, taken as the new listing's id.
     */
    String list(ServerPlayer p, long price) { hold(p, "caltevel_market:golden_egg", 1); assertEquals("Done", status(act(p, "list", "market", "", price, 1))); return Ledger.active.state.listings.keySet().stream().reduce((a, b) -> b).orElseThrow(); }
    /**
     * cash(bob, 3) gives the 3000 that the buy test turns into 2500 paid and 500 change.
     */
    void cash(ServerPlayer p, int notes) { p.m_150109_().f_35974_.set(9, stack("caltevel_phone:cash_1000", notes)); }
    /**
     * Disabling in finally keeps a failed assertion from leaving the vault mod on for later tests.
     */
    void withVault(Runnable test) { Mods.enable("vault"); Vault.reset(); try { test.run(); } finally { Mods.disable("vault"); Vault.reset(); } }

    @Test void viewPagesSearchesAndQuotesTheHeldItem() {
        hold(alice, "caltevel_market:golden_egg", 1);
        // A page past the end is clamped to the last, index 6 of 7; its 2 rows mean 6 × 8 + 2 = 50
        // rows at 8 a page.
        CompoundTag s = act(alice, "view", "valuable", "", 0, 0, 99, "");
        assertEquals(7, s.m_128451_("pages")); assertEquals(6, s.m_128451_("page")); assertEquals(2, s.m_128437_("rows", 10).size());
        // One golden egg quotes 1,000,000 on this tab, the price the sell test is paid.
        assertEquals(1_000_000, s.m_128454_("quote")); assertEquals("Golden Egg", s.m_128461_("held"));
        assertEquals(8, act(alice, "view", "valuable", "", 0, 0, 0, "").m_128437_("rows", 10).size());
        assertEquals(5, act(alice, "view", "valuable", "", 0, 0, 0, "GOLD").m_128437_("rows", 10).size());
        // The farm trader doesn't buy the egg, so its quote is 0.
        s = act(alice, "view", "farm", "", 0, 0, 0, "bread");
        assertEquals(0, s.m_128454_("quote")); assertEquals(60, s.m_128437_("rows", 10).m_128728_(0).m_128454_("price"));
        assertEquals("home", act(alice, "view", "nowhere", "", 0, 0).m_128461_("tab"));
        // Pages round up at 8 rows: 50 entries give (50 + 7) / 8 = 7.
        assertEquals((Catalog.STOCK.size() + 7) / 8, act(alice, "view", "admin", "", 0, 0).m_128451_("pages"));
        // An action from an id no player has is handled on the tick but sends alice nothing.
        int seen = alice.f_8906_.received.size(); Net.action(new Net.Action(UUID.randomUUID(), "view", "home", "", 0, 0, 0, "")); server.tick();
        assertEquals(seen, alice.f_8906_.received.size());
    }

    @Test void listEscrowsTheHeldItemWithinPriceAndListingLimitsAndRefusesCash() throws Exception {
        // Three eggs in hand let 4 fail and 2 succeed, leaving 1; the limit of 1 then blocks a
        // second listing.
        Config.get.maxListingsPerPlayer = 1; hold(alice, "caltevel_market:golden_egg", 3);
        assertEquals("Invalid listing price", status(act(alice, "list", "market", "", 0, 1)));
        assertEquals("Invalid listing price", status(act(alice, "list", "market", "", 10_000_001, 1)));
        assertEquals("Hold the item and choose a valid amount", status(act(alice, "list", "market", "", 100, 4)));
        assertEquals("Done", status(act(alice, "list", "market", "", 100, 2)));
        assertEquals(1, alice.m_21205_().m_41613_());
        Ledger.Listing l = Ledger.active.state.listings.values().iterator().next();
        assertEquals(alice.m_20149_(), l.seller); assertEquals("Alice", l.name); assertEquals(100, l.price); assertEquals(2, Service.decode(l.stack).m_41613_());
        assertEquals("Listing limit reached", status(act(alice, "list", "market", "", 100, 1)));
        // Raising the limit again isolates the refusal of cash.
        Config.get.maxListingsPerPlayer = 5; hold(alice, "caltevel_phone:cash_10", 1);
        assertEquals("Cash cannot be listed", status(act(alice, "list", "market", "", 100, 1)));
        assertTrue(act(alice, "view", "portfolio", "", 0, 0).m_128437_("rows", 10).m_128728_(0).m_128471_("mine"));
    }

    @Test void buyCreditsTheSellerAndDeliversPaidInCashNotesWithChange() throws Exception {
        String id = list(alice, 2500); cash(bob, 3);
        // Vault payments are on and the vault mod isn't enabled, so the buy is cancelled.
        assertEquals("Vault unavailable; purchase cancelled", status(act(bob, "buy", "market", id, 2500, 1)));
        Config.get.vaultPayments = false;
        assertEquals("Use cancel for your own listing", status(act(alice, "buy", "market", id, 2500, 1)));
        assertEquals("Price changed; refresh first", status(act(bob, "buy", "market", id, 2400, 1)));
        assertEquals("Done", status(act(bob, "buy", "market", id, 2500, 1)));
        // 3000 in notes pays 2500 with 500 change; alice's proceeds go to portfolio cash and the
        // egg to bob's deliveries.
        assertEquals(2500, account(alice).cash); assertEquals(500, Cash.balance(bob)); assertEquals(1, account(bob).deliveries.size());
        assertTrue(Ledger.active.state.listings.isEmpty());
        id = list(alice, 2500);
        // 500 can't pay a second 2500 listing, and both cash and listing stay as they were.
        assertEquals("Not enough GZPhone cash, or no space for change", status(act(bob, "buy", "market", id, 2500, 1)));
        assertEquals(500, Cash.balance(bob)); assertEquals(1, Ledger.active.state.listings.size());
    }

    @Test void buyPaysThroughVaultAndADeclinedWithdrawalChangesNothing() {
        withVault(() -> {
            // 3000 in Vault pays 2500, so the later 1000 withdrawal is declined and the listing
            // stays with nothing pending.
            assertTrue(Vault.available()); try { Vault.deposit(bob, 3000); } catch (Exception e) { fail(e); }
            String id = list(alice, 2500);
            assertEquals("Done", status(act(bob, "buy", "market", id, 2500, 1)));
            assertEquals(500, Vault.balance(bob)); assertEquals(2500, account(alice).cash);
            String next = list(alice, 1000);
            assertEquals("Payment failed; nothing changed", status(act(bob, "buy", "market", next, 1000, 1)));
            assertEquals(500, Vault.balance(bob)); assertTrue(Ledger.active.state.listings.containsKey(next)); assertNull(Ledger.active.pending);
        });
    }

    @Test void cancelReturnsTheItemAsADeliveryAndClaimPutsItInTheInventory() {
        String id = list(alice, 100);
        // Only the seller can cancel, and the egg returns as a delivery.
        assertEquals("Not your listing", status(act(bob, "cancel", "portfolio", id, 0, 1)));
        assertEquals("Done", status(act(alice, "cancel", "portfolio", id, 0, 1)));
        assertTrue(Ledger.active.state.listings.isEmpty()); assertEquals(1, account(alice).deliveries.size());
        // With all 36 slots full the claim is refused; freeing slot 5 lets the egg land there.
        for (int i = 0; i < 36; i++) alice.m_150109_().f_35974_.set(i, stack("minecraft:stone", 64));
        assertEquals("Make inventory space first", status(act(alice, "claim_items", "portfolio", "", 0, 0)));
        alice.m_150109_().f_35974_.set(5, ItemStack.f_41583_);
        assertEquals("Done", status(act(alice, "claim_items", "portfolio", "", 0, 0)));
        assertEquals("Golden Egg", alice.m_150109_().f_35974_.get(5).m_41786_().getString()); assertTrue(account(alice).deliveries.isEmpty());
        assertEquals("No deliveries", status(act(alice, "claim_items", "portfolio", "", 0, 0)));
    }

    @Test void sellPaysTheCatalogPriceScaledByDurability() {
        hold(alice, "caltevel_market:golden_egg", 2);
        assertEquals("This trader does not buy that item", status(act(alice, "sell", "farm", "", 1_000_000, 1)));
        assertEquals("Done", status(act(alice, "sell", "valuable", "", 1_000_000, 1)));
        assertEquals(1_000_000, account(alice).cash); assertEquals(1, alice.m_21205_().m_41613_());
        ItemStack sword = stack("minecraft:iron_sword", 1); Catalog.add("minecraft:iron_sword", sword.m_41777_(), "gun", 100, 0);
        sword.m_41784_().m_128405_("Damage", 50); alice.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, sword);
        // Damage 50 turns the entry's 100 into 80, fitting 100 × (250 − 50) / 250 for the iron
        // sword's 250 durability; the undamaged 100 is then refused as stale.
        assertEquals(80, act(alice, "view", "gun", "", 0, 0).m_128454_("quote"));
        assertEquals("Quote changed; refresh first", status(act(alice, "sell", "gun", "", 100, 1)));
        assertEquals("Done", status(act(alice, "sell", "gun", "", 80, 1)));
        assertEquals(1_000_080, account(alice).cash); assertTrue(alice.m_21205_().m_41619_());
    }

    @Test void stockSplitsThePurchaseIntoDeliveriesOfAStackEach() throws Exception {
        // 64 notes of 1000 pay for 20 toolboxes at 3000 each, 60,000, leaving 4000.
        Config.get.vaultPayments = false; Config.get.prices.get("caltevel_market:toolbox").buy = 3000; cash(alice, 64);
        // Apples aren't sold on the farm tab, and 65 is past the 1-64 range.
        assertEquals("Not available to buy", status(act(alice, "stock", "farm", "minecraft:apple", 60, 1)));
        assertEquals("Choose 1-64", status(act(alice, "stock", "valuable", "caltevel_market:toolbox", 3000, 65)));
        assertEquals("Price changed; refresh first", status(act(alice, "stock", "valuable", "caltevel_market:toolbox", 2000, 20)));
        assertEquals("Done", status(act(alice, "stock", "valuable", "caltevel_market:toolbox", 3000, 20)));
        assertEquals(4000, Cash.balance(alice));
        // Twenty toolboxes arrive as deliveries of 16 and 4, one stack each.
        assertEquals(16, Service.decode(account(alice).deliveries.get(0)).m_41613_()); assertEquals(4, Service.decode(account(alice).deliveries.get(1)).m_41613_());
    }

    @Test void claimCashPaysNotesWithinBalanceAndLimit() {
        account(alice).cash = 70_000; Config.get.cashClaimLimit = 64_000;
        // The 64,000 limit refuses 64,001 though the balance is 70,000; 2345 leaves 67,655.
        assertEquals("Choose a cash amount within balance and limit of $64000", status(act(alice, "claim_cash", "portfolio", "", 64_001, 1)));
        assertEquals("Done", status(act(alice, "claim_cash", "portfolio", "", 2345, 1)));
        assertEquals(2345, Cash.balance(alice)); assertEquals(67_655, account(alice).cash);
        Config.get.allowCashClaims = false;
        assertEquals("Cash claims disabled", status(act(alice, "claim_cash", "portfolio", "", 1, 1)));
    }

    @Test void claimBankMovesProceedsIntoVault() {
        account(alice).cash = 5000;
        // Without Vault the 5000 stays; with it 6000 exceeds the balance and 3000 moves, leaving
        // 2000.
        assertEquals("Vault unavailable; portfolio balance is preserved", status(act(alice, "claim_bank", "portfolio", "", 3000, 1)));
        withVault(() -> {
            assertEquals("Choose a valid bank claim amount", status(act(alice, "claim_bank", "portfolio", "", 6000, 1)));
            assertEquals("Done", status(act(alice, "claim_bank", "portfolio", "", 3000, 1)));
            assertEquals(3000, Vault.balance(alice)); assertEquals(2000, account(alice).cash);
        });
    }
}
