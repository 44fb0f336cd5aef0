/*
 * Covers the server lifecycle around the market: registration, the startup load of Config, the
 * catalog and the Ledger, admin and datapack reloads, and login, respawn, logout and stop.
 * prices() scans a player's received packets from newest to oldest for the last Net.Prices, as
 * Fixture.last does for snapshots. Failure paths are driven by a bad config such as maxHistory 0,
 * and the tests check that trading stops.
 */
package nl.caltevel.market;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;

/** Loading, starting, reloading and stopping, and the player's session around them. */
class ServerTest extends Fixture {
    static Net.Prices prices(ServerPlayer p) { List<Object> r = p.f_8906_.received; for (int i = r.size() - 1; i >= 0; i--) if (r.get(i) instanceof Net.Prices x) return x; return null; }

    @Test void modRegistersFiftyValuablesWithModelTextureAndNameAndItsChannel() {
        // VALUABLES keeps the order of Valuables.IDS, and each entry resolves to an item under
        // caltevel_market with a model, a texture and a translated name.
        assertEquals(List.of(Valuables.IDS), List.copyOf(Market.VALUABLES.keySet()));
        for (String id : Valuables.IDS) {
            assertEquals(new ResourceLocation("caltevel_market", id), ForgeRegistries.ITEMS.getKey(Market.VALUABLES.get(id).get()));
            assertNotNull(getClass().getClassLoader().getResource("assets/caltevel_market/models/item/" + id + ".json"), id);
            assertNotNull(getClass().getClassLoader().getResource("assets/caltevel_market/textures/item/" + id + ".png"), id);
            assertFalse(new ItemStack(Market.VALUABLES.get(id).get()).m_41786_().getString().startsWith("item."), id);
        }
        assertEquals("Golden Egg", new ItemStack(Market.VALUABLES.get("golden_egg").get()).m_41786_().getString());
        // Net.send delivers the tag unchanged, and it comes back as the last Snapshot.
        CompoundTag data = new CompoundTag(); data.m_128359_("tab", "home"); Net.send(alice, data);
        assertEquals(data, last(alice));
    }

    @Test void startLoadsConfigBuildsCatalogSavesPricesAndLoadsLedgerAndAFailureDisablesTrading() throws Exception {
        // The config written at startup holds the defaults: apple and mp5 have buy 0, and stone
        // has no entry.
        Config saved = Config.JSON.fromJson(Files.readString(Config.path()), Config.class);
        assertEquals(1_000_000, saved.prices.get("caltevel_market:golden_egg").sell);
        assertEquals(60, saved.prices.get("minecraft:bread").buy); assertEquals(0, saved.prices.get("minecraft:apple").buy);
        assertFalse(saved.prices.containsKey("minecraft:stone"));
        assertEquals(50000, saved.prices.get("gun@tacz:ak47").buy); assertEquals(0, saved.prices.get("gun@tacz:mp5").buy); assertEquals(30, saved.prices.get("ammo@tacz:9mm").buy);
        assertTrue(Files.exists(dir.resolve("world/caltevel-market/ledger.json")));
        Host.stop(server);
        // A file with a single key keeps the defaults for everything else and takes the new limit
        // of 5.
        Files.writeString(Config.path(), "{\"maxListingsPerPlayer\":5}"); server = Host.start(dir, false);
        assertEquals(5, Config.get.maxListingsPerPlayer); assertNotNull(Ledger.active);
        // A bad config makes start throw IllegalStateException and leaves Ledger.active null.
        Host.stop(server); Files.writeString(Config.path(), "{\"maxHistory\":0}");
        assertThrows(IllegalStateException.class, () -> Host.start(dir, false));
        assertNull(Ledger.active);
        // Even with a valid session token, a list action with no ledger loaded is ignored and both
        // eggs stay in hand.
        hold(alice, "caltevel_market:golden_egg", 2); UUID token = UUID.randomUUID(); Service.SESSIONS.put(alice.m_20148_(), new Service.Session(null, token));
        Service.act(alice, new Net.Action(token, "list", "market", "", 100, 1, 0, ""));
        assertEquals(2, alice.m_21205_().m_41613_());
    }

    @Test void adminReloadReadsTheConfigAgainAndKeepsItWhenTheFileIsBad() throws Exception {
        Files.writeString(Config.path(), "{\"maxListingsPerPlayer\":5}");
        // A valid reload returns 1 and keeps the price table filled in.
        assertEquals(1, run(alice, "gzmarket admin reload")); assertEquals(5, Config.get.maxListingsPerPlayer);
        assertTrue(Config.get.prices.containsKey("caltevel_market:golden_egg"));
        Files.writeString(Config.path(), "{\"maxListingsPerPlayer\":500}");
        // 500 is above the limit of 200, so the reload returns 0 and the 5 stays.
        assertEquals(0, run(alice, "gzmarket admin reload")); assertEquals(5, Config.get.maxListingsPerPlayer);
    }

    @Test void datapackReloadRebuildsCatalogPurgesAndPushesPricesAndAFailurePausesTrading() {
        // Clearing STOCK and adding a listing from a removed mod lets one reload show both the
        // rebuilt catalog and the purge.
        Catalog.STOCK.clear(); Ledger.Listing gone = new Ledger.Listing(); gone.id = "gone"; gone.seller = alice.m_20149_(); gone.stack = "{Count:1b,id:\"removed_mod:x\"}";
        Ledger.active.state.listings.put(gone.id, gone); Net.Prices before = prices(bob);
        run(alice, "reload"); server.tick();
        assertTrue(Catalog.STOCK.containsKey("caltevel_market:golden_egg")); assertTrue(Ledger.active.state.listings.isEmpty());
        // bob's latest Prices packet is a new object, so the reload pushed prices again.
        assertNotSame(before, prices(bob)); assertFalse(Ledger.active.ioBlocked);
        // maxHistory 0 makes the reload's ledger step fail and sets ioBlocked, after which an
        // action answers with the storage-error status.
        Config.get.maxHistory = 0; run(alice, "reload"); server.tick();
        assertTrue(Ledger.active.ioBlocked);
        assertEquals("Market storage error; trading paused", act(alice, "view", "home", "", 0, 0).m_128461_("status"));
    }

    @Test void loginSendsPricesRespawnKeepsTheReceiptAndLogoutAndStopClearSessions() {
        assertEquals(1_000_000, prices(alice).data().m_128454_("caltevel_market:golden_egg"));
        assertFalse(prices(alice).data().m_128425_("minecraft:bread", 99));
        hold(alice, "caltevel_market:golden_egg", 1); act(alice, "list", "market", "", 100, 1);
        // The listing stamped a receipt on alice, and respawn carries it over so a later login can
        // still compare it.
        String receipt = alice.getPersistentData().m_128461_("GZMarketReceipt"); assertFalse(receipt.isEmpty());
        assertEquals(receipt, server.m_6846_().respawn(alice).getPersistentData().m_128461_("GZMarketReceipt"));
        // Logging out drops only bob's session.
        act(bob, "view", "home", "", 0, 0); server.m_6846_().logout(bob);
        assertFalse(Service.SESSIONS.containsKey(bob.m_20148_())); assertTrue(Service.SESSIONS.containsKey(alice.m_20148_()));
        Host.stop(server);
        // Stopping clears all sessions and unsets Ledger.active.
        assertTrue(Service.SESSIONS.isEmpty()); assertNull(Ledger.active);
    }
}
