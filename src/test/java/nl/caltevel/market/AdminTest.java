/*
 * Exercises the market villager and the admin commands against the Fixture's running server:
 * spawning, moving and removing, opening the screen with and without a villager, right-click
 * handling, and price edits. Commands return 1 when carried out and 0 when refused, and the
 * assertions read both. spawn() is the shared helper for every test that needs a villager.
 */
package nl.caltevel.market;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import standin.Host;

/** The market villager and the admin's commands and prices. */
class AdminTest extends Fixture {
    Villager spawn() {
        // The entity count is taken before the command, so the new villager is the first entity
        // past that count.
        int before = server.m_129783_().entities().size(); assertEquals(1, run(alice, "gzmarket admin spawn"));
        // This finds the villager only if the command adds exactly one entity, at the end of
        // entities().
        return (Villager) server.m_129783_().entities().stream().skip(before).findFirst().orElseThrow();
    }

    @Test void spawnPlacesATaggedStillInvulnerableVillagerOnTheNoCollisionTeam() {
        // Two villagers are spawned so the team check can see both of them on the same
        // gzmarket_npc team.
        alice.m_7678_(10, 64, 10, 90, 0); Villager v = spawn(), w = spawn();
        assertTrue(v.getPersistentData().m_128471_("GZMarket")); assertEquals("CalteVel Market", v.customName.getString());
        assertTrue(v.noAi && v.invulnerable && v.noGravity && v.silent && v.persistent && v.customNameVisible);
        // The villager's m_20185_ matches the 10 passed to alice.m_7678_, and its m_146908_ reads
        // 270 against her 90.
        assertEquals(10, v.m_20185_()); assertEquals(270, v.m_146908_());
        var team = server.m_129896_().m_83489_("gzmarket_npc");
        assertEquals(Team.CollisionRule.NEVER, team.collision); assertTrue(team.players.contains(v.m_20149_()) && team.players.contains(w.m_20149_()));
    }

    @Test void moveAndRemoveTakeOnlyMarketVillagers() {
        // plain is an ordinary Villager without the GZMarket tag, the control case that move and
        // remove must refuse.
        Villager v = spawn(), plain = new Villager(EntityType.f_20492_, server.m_129783_()); server.m_129783_().m_7967_(plain);
        alice.m_7678_(5, 70, 6, 45, 10);
        assertEquals(1, run(alice, "gzmarket admin move " + v.m_20149_()));
        assertEquals(5, v.m_20185_()); assertEquals(70, v.m_20186_()); assertEquals(45, v.m_146908_()); assertEquals(45, v.yHeadRot);
        // Refused with 0, and plain's m_20185_ stays at its initial 0.
        assertEquals(0, run(alice, "gzmarket admin move " + plain.m_20149_())); assertEquals(0, plain.m_20185_());
        // The refused remove leaves plain alive; the lookups that follow show only the market
        // villager left the level.
        assertEquals(0, run(alice, "gzmarket admin remove " + plain.m_20149_())); assertTrue(plain.m_6084_());
        assertEquals(1, run(alice, "gzmarket admin remove " + v.m_20149_()));
        assertNull(server.m_129783_().m_8791_(v.m_20148_())); assertNotNull(server.m_129783_().m_8791_(plain.m_20148_()));
    }

    @Test void openWithoutAVillagerIsForAdminsOnly() {
        assertEquals(1, run(alice, "gzmarket admin open"));
        assertEquals("home", last(alice).m_128461_("tab")); assertTrue(last(alice).m_128471_("admin"));
        // Without permission the command returns 0 and no Snapshot reaches bob, so last returns
        // null.
        bob.permission = 0; assertEquals(0, run(bob, "gzmarket admin open")); assertNull(last(bob));
    }

    @Test void rightClickTurnsTheVillagerToThePlayerAndOpensTheMarketInsteadOfATrade() {
        Villager v = spawn(); alice.m_7678_(100, 0, 100, 0, 0);
        // bob right-clicks without admin rights; m_146908_, yHeadRot and f_20883_ all end at the
        // same -90, and the opened screen has admin false.
        bob.permission = 0; bob.m_7678_(4, 0, 0, 0, 0); Host.use(bob);
        assertEquals(-90, v.m_146908_()); assertEquals(-90, v.yHeadRot); assertEquals(-90, v.f_20883_);
        assertEquals("home", last(bob).m_128461_("tab")); assertFalse(last(bob).m_128471_("admin"));
        // The session records which villager opened the screen, which the sales below depend on.
        assertEquals(v.m_20148_(), Service.SESSIONS.get(bob.m_20148_()).npc());
        // A second, off-hand interaction is cancelled with SUCCESS but sends nothing, so one click
        // opens only one screen.
        int seen = bob.f_8906_.received.size(); var offHand = new PlayerInteractEvent.EntityInteract(bob, InteractionHand.OFF_HAND, v);
        assertTrue(MinecraftForge.EVENT_BUS.post(offHand)); assertEquals(InteractionResult.SUCCESS, offHand.getCancellationResult());
        assertEquals(seen, bob.f_8906_.received.size());
        hold(bob, "caltevel_market:golden_egg", 1); act(bob, "sell", "valuable", "", 1_000_000, 1);
        assertEquals(1_000_000, account(bob).cash);
        // After bob's second m_7678_ call the same sale gets no reply and the egg stays held, so
        // the sale depends on where bob stands relative to the villager.
        bob.m_7678_(8, 0, 1, 0, 0); hold(bob, "caltevel_market:golden_egg", 1); seen = bob.f_8906_.received.size();
        act(bob, "sell", "valuable", "", 1_000_000, 1);
        assertEquals(seen, bob.f_8906_.received.size()); assertEquals(1, bob.m_21205_().m_41613_());
    }

    @Test void priceEditSavesTheConfigAndPushesValuablePricesToEveryone() throws Exception {
        // A valid edit answers Done, is written to the config file and is pushed to bob as a
        // Prices packet.
        assertEquals("Done", act(alice, "price", "admin", "caltevel_market:golden_egg", 900_000, 0).m_128461_("status"));
        assertEquals(900_000, Config.JSON.fromJson(Files.readString(Config.path()), Config.class).prices.get("caltevel_market:golden_egg").sell);
        assertEquals(900_000, ServerTest.prices(bob).data().m_128454_("caltevel_market:golden_egg"));
        // For the price op, price carries the sell value and count the buy value: the egg at
        // 1,000,001 is over the cap, and bread at sell 70 with buy 60 has buy below sell.
        assertEquals("Valuables cap: $1,000,000", act(alice, "price", "admin", "caltevel_market:golden_egg", 1_000_001, 0).m_128461_("status"));
        assertEquals("Buy must be at least sell to prevent arbitrage", act(alice, "price", "admin", "minecraft:bread", 70, 60).m_128461_("status"));
        // Neither rejected edit reached Config.get: the egg stays at 900,000 and bread keeps its
        // sell of 15.
        assertEquals(900_000, Config.get.prices.get("caltevel_market:golden_egg").sell); assertEquals(15, Config.get.prices.get("minecraft:bread").sell);
    }
}
