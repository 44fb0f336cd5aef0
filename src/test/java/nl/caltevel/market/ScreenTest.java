/*
 * Drives MarketScreen on a client instance the way a player would, with SimpleChannel carrying
 * packets between it and the Fixture server. button() finds an active widget by its label, and
 * click() presses the widget's centre and then ticks the server and the client, so the reply is
 * shown before the next check.
 */
package nl.caltevel.market;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.simple.SimpleChannel;

/** The market screen on the client stand-in, clicked as a player would. */
class ScreenTest extends Fixture {
    static { DistExecutor.side = Dist.CLIENT; }
    Minecraft mc;

    MarketScreen screen() { return (MarketScreen) mc.f_91080_; }
    Optional<AbstractWidget> button(String label) { return screen().m_6702_().stream().map(w -> (AbstractWidget) w).filter(w -> w.m_6035_().getString().equals(label) && w.f_93623_).findFirst(); }
    boolean has(String label) { return button(label).isPresent(); }
    /** Clicks the middle of the active button, in window coordinates, then lets the server and the client answer. */
    void click(String label) {
        AbstractWidget b = button(label).orElseThrow(() -> new AssertionError(label));
        // Turns the widget's centre from the screen's units into the coordinates m_6375_ is given,
        // using the ratio of m_85445_ to the screen's f_96543_.
        double scale = mc.m_91268_().m_85445_() / (double) screen().f_96543_;
        assertTrue(screen().m_6375_((b.m_252754_() + b.m_5711_() / 2.0) * scale, (b.m_252907_() + b.m_93694_() / 2.0) * scale, 0));
        Service.LAST.clear(); server.tick(); mc.tick();
    }

    @Test void screenOpensOnASnapshotScalesToTheWindowAndSendsEachConfirmedAction() throws Exception {
        mc = Minecraft.create(dir.toFile(), 854, 480, 2); SimpleChannel.clientThread = mc::execute; SimpleChannel.clientPlayer = alice;
        hold(alice, "caltevel_market:golden_egg", 3); run(alice, "gzmarket admin open"); mc.tick();
        assertEquals(787, screen().f_96543_); assertTrue(has("ADMIN") && has("OPEN"));
        click("MARKET"); assertTrue(has("LIST HELD ITEM"));
        // The first listing attempt is backed out of, so only the second LIST HELD ITEM reaches
        // CONFIRM; while the confirmation shows, MARKET is hidden.
        click("Price"); screen().type("0"); click("LIST HELD ITEM"); click("BACK");
        click("LIST HELD ITEM"); assertTrue(has("CONFIRM")); assertFalse(has("MARKET"));
        click("CONFIRM");
        // Confirming lists one egg at 1000 and leaves 2 of the 3 in hand.
        assertEquals(1000, Ledger.active.state.listings.values().iterator().next().price); assertEquals(2, alice.m_21205_().m_41613_());
        // CANCEL followed by CONFIRM withdraws the listing; CLAIM ITEM later hands the egg back,
        // making 3 again.
        click("CANCEL"); click("CONFIRM"); assertTrue(Ledger.active.state.listings.isEmpty());
        click("PORTFOLIO"); click("HISTORY"); assertTrue(has("CLOSE")); click("CLOSE");
        click("CLAIM ITEM"); assertEquals(3, alice.m_21205_().m_41613_());
        // Typing 0 into both price fields of ammo@tacz:12g and confirming saves a sell of 100 and
        // a buy of 300.
        click("ADMIN"); click("EDIT"); click("Price"); screen().type("0"); click("Trader buy price"); screen().type("0");
        click("SAVE SELECTED PRICE"); click("CONFIRM");
        assertEquals(100, Config.get.prices.get("ammo@tacz:12g").sell); assertEquals(300, Config.get.prices.get("ammo@tacz:12g").buy);
        Screenshot.m_92295_(mc.f_91069_, "market.png", mc.m_91385_(), c -> {});
        assertTrue(Files.size(dir.resolve("screenshots/market.png")) > 1000);
    }
}
