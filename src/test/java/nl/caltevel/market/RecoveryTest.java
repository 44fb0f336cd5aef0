/*
 * Simulates a crash in the middle of a transaction and checks each way it is settled after a
 * restart. crash() builds a next state with 500 more cash for alice and an inventory with 5 bread
 * in slot 0, runs Ledger.transact with a payment that throws, restarts the server and returns the
 * Pending read back from disk. login() then brings alice back with or without the receipt tag, and
 * that choice decides which branch of reconcile runs.
 */
package nl.caltevel.market;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import standin.Host;

/** A transaction cut short by a crash, settled after the restart. */
class RecoveryTest extends Fixture {
    /** Alice's payment crashes the server after the pending entry is written: she would get 500 more proceeds and bread in slot 0. */
    Ledger.Pending crash(boolean vault) throws Exception {
        Ledger.State next = Ledger.active.copy(); Ledger.account(next, alice.m_20148_()).cash += 500;
        List<ItemStack> inv = Cash.inventory(alice); inv.set(0, stack("minecraft:bread", 5));
        // An Error is not an Exception, so transact's payment catch does not take it and the
        // pending entry stays saved, as after a real crash.
        assertThrows(Error.class, () -> Ledger.active.transact(alice, next, vault, inv, () -> { throw new Error("crash"); }));
        Host.stop(server); server = Host.start(dir, false);
        assertNotNull(Ledger.active.pending); return Ledger.active.pending;
    }
    ServerPlayer login(String receipt) {
        ServerPlayer p = new ServerPlayer(server, server.m_129783_(), alice.m_36316_());
        if (receipt != null) p.getPersistentData().m_128359_("GZMarketReceipt", receipt);
        server.m_6846_().login(p); return p;
    }

    @Test void aMatchingReceiptInstallsTheStateAsSaved() throws Exception {
        String receipt = crash(false).receipt; Host.join(server, "Bob", 2);
        assertNotNull(Ledger.active.pending);
        // With the matching receipt, next is installed without applying the saved inventory, so
        // slot 0 stays empty instead of holding the bread.
        ServerPlayer p = login(receipt);
        assertNull(Ledger.active.pending); assertEquals(500, account(p).cash); assertTrue(p.m_150109_().f_35974_.get(0).m_41619_());
    }

    @Test void aCashPaymentWithoutTheReceiptIsRolledForward() throws Exception {
        String receipt = crash(false).receipt;
        // While a transaction is pending, an action from another player is refused with this
        // status.
        assertEquals("Transaction recovery pending; contact admin", act(Host.join(server, "Bob", 2), "view", "home", "", 0, 0).m_128461_("status"));
        ServerPlayer p = login(null);
        assertNull(Ledger.active.pending); assertEquals(500, account(p).cash);
        // Without a receipt the saved inventory is applied, putting 5 bread in slot 0, and the
        // pending receipt is stamped on the player.
        assertEquals(5, p.m_150109_().f_35974_.get(0).m_41613_()); assertEquals(receipt, p.getPersistentData().m_128461_("GZMarketReceipt"));
    }

    @Test void aVaultPaymentWithoutTheReceiptIsLeftToAnAdminWhoCommitsOrAborts() throws Exception {
        crash(true);
        ServerPlayer p = login(null);
        // A Vault payment is not rolled forward: reconcile throws, and the player is disconnected
        // with this reason.
        assertNotNull(Ledger.active.pending); assertEquals("Market inventory recovery needs administrator attention.", p.f_8906_.disconnectReason.getString());
        ServerPlayer admin = Host.join(server, "Bob", 2);
        assertEquals(1, run(admin, "gzmarket admin resolve commit"));
        assertNull(Ledger.active.pending); assertEquals(500, account(p).cash);
        // With nothing pending, resolve is refused with 0.
        assertEquals(0, run(admin, "gzmarket admin resolve abort"));
        Host.stop(server); server = Host.start(dir, false); assertNull(Ledger.active.pending);
        // abort keeps the current state, which already holds the 500 from the earlier commit.
        crash(true); assertEquals(1, run(admin, "gzmarket admin resolve abort"));
        assertNull(Ledger.active.pending); assertEquals(500, account(p).cash);
    }
}
