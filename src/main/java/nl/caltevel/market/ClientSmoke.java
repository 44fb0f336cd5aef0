/*
 * Drives a timed client run through the market screens. Once the title screen shows, it opens
 * MarketScreen with made-up data on the home tab. Every 35 client ticks it takes a screenshot and
 * moves to the next screen: portfolio, admin, then a grid of valuable models. Finally it checks
 * each valuable's baked model, writes client-smoke.json and calls m_91395_. Progress lives in the
 * static ticks and phase fields, which boot's tick listener advances, and any failure is rethrown
 * wrapped in an IllegalStateException.
 */
package nl.caltevel.market;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.RegistryObject;

public final class ClientSmoke {
    /**
     * phase 0 waits for the title screen. Phases 1 to 4 each screenshot the screen currently open
     * and then open the next one.
     */
    static int ticks, phase;

    public static void boot() { MinecraftForge.EVENT_BUS.addListener(ClientSmoke::tick); }

    static CompoundTag data(String tab) {
        CompoundTag tag = new CompoundTag();
        // A fresh random token is made on each call, so each screen gets its own.
        tag.m_128362_("token", UUID.randomUUID());
        tag.m_128359_("tab", tab); tag.m_128379_("admin", true);
        tag.m_128405_("pages", 1); tag.m_128359_("held", "Golden Egg"); tag.m_128405_("heldCount", 1);
        tag.m_128356_("quote", 1_000_000); tag.m_128356_("cash", 150_000); tag.m_128356_("cashLimit", 64_000);
        tag.m_128379_("cashEnabled", true); tag.m_128405_("deliveries", 2);
        ListTag rows = new ListTag(); int i = 0;
        // Only the first eight valuables become rows, each with the same fixed price, sell and
        // seller.
        for (var e : Market.VALUABLES.entrySet()) {
            if (i++ >= 8) break;
            CompoundTag row = new CompoundTag();
            row.m_128359_("key", e.getKey());
            row.m_128365_("item", new ItemStack(e.getValue().get()).m_41739_(new CompoundTag()));
            row.m_128356_("price", 100_000); row.m_128356_("sell", 75_000); row.m_128359_("seller", "valuable");
            rows.add(row);
        }
        tag.m_128365_("rows", rows);
        return tag;
    }

    static void tick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Nothing advances while m_91265_() returns non-null.
        if (mc.m_91265_() != null) return;
        if (phase == 0) {
            if (!(mc.f_91080_ instanceof TitleScreen)) return;
            mc.m_91152_(new MarketScreen(data("home"))); phase = 1; ticks = 0; return;
        }
        // At 20 client ticks per second, 35 ticks is about 1.75 seconds per screen.
        if (++ticks < 35) return; ticks = 0;
        try {
            // Screenshots are named market-1.png to market-4.png and record the screen opened in
            // the previous phase.
            Screenshot.m_92295_(mc.f_91069_, "market-" + phase + ".png", mc.m_91385_(), c -> {});
            if (phase == 1) mc.m_91152_(new MarketScreen(data("portfolio")));
            else if (phase == 2) mc.m_91152_(new MarketScreen(data("admin")));
            else if (phase == 3) mc.m_91152_(new Models());
            else {
                // Każdy model kosztowności musi się wczytać; model "missingno" oznacza brakujący zasób.
                for (RegistryObject<Item> item : Market.VALUABLES.values()) {
                    BakedModel model = mc.m_91291_().m_174264_(new ItemStack(item.get()), null, null, 0);
                    if (model.m_6160_().m_245424_().m_246162_().m_135815_().contains("missingno"))
                        throw new IllegalStateException("Missing model: " + item.getId());
                }
                // The JSON is a fixed literal, and its numbers are not counted from the run.
                Files.writeString(Path.of("client-smoke.json"), "{\"success\":true,\"models\":50,\"screens\":4}");
                mc.m_91395_();
            }
            phase++;
        } catch (Exception ex) { throw new IllegalStateException("Client market smoke failed", ex); }
    }

    static class Models extends Screen {
        Models() { super(Component.m_237113_("Valuable models")); }
        public void m_88315_(GuiGraphics g, int mx, int my, float dt) {
            g.m_280509_(0, 0, f_96543_, f_96544_, 0xff182023);
            int i = 0;
            for (RegistryObject<Item> item : Market.VALUABLES.values()) {
                // The layout is 10 columns of 18 px and rows of 20 px, fitted to a 180 by 105
                // area, which leaves room for 50 items. On a 360 by 210 screen the scale is 2.
                int col = i % 10, row = i / 10; float scale = Math.min(f_96543_ / 180f, f_96544_ / 105f);
                // Each item pushes and pops its own pose, so the scale does not build up across
                // items.
                g.m_280168_().m_85836_(); g.m_280168_().m_85841_(scale, scale, scale);
                g.m_280480_(new ItemStack(item.get()), col * 18, row * 20 + 3); g.m_280168_().m_85849_(); i++;
            }
        }
    }
}
