package nl.caltevel.market;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;
import standin.Mods;

/** A dedicated server with the mod, TACZ and the cash notes, and two operators; each test class runs in its own JVM. */
abstract class Fixture {
    @TempDir Path dir;
    MinecraftServer server; ServerPlayer alice, bob;

    @BeforeEach void start() throws Exception {
        Mods.enable("tacz"); Mods.enable("caltevel_phone"); Config.get = new Config();
        server = Host.start(dir, false); alice = Host.join(server, "Alice", 2); bob = Host.join(server, "Bob", 2);
    }
    @AfterEach void stop() { Host.stop(server); }

    int run(ServerPlayer p, String line) { return Host.command(p.source(), line); }
    static ItemStack stack(String id, int n) { return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), n); }
    static void hold(ServerPlayer p, String id, int n) { p.m_21008_(InteractionHand.MAIN_HAND, stack(id, n)); }
    static Ledger.Account account(ServerPlayer p) { return Ledger.account(Ledger.active.state, p.m_20148_()); }
    static CompoundTag last(ServerPlayer p) {
        for (int i = p.f_8906_.received.size() - 1; i >= 0; i--) if (p.f_8906_.received.get(i) instanceof Net.Snapshot s) return s.data();
        return null;
    }
    /** Sends an action through Net's channel as the player's client would, on the token of the last screen it got (opening one as admin when none). */
    CompoundTag act(ServerPlayer p, String op, String tab, String key, long price, int count, int page, String search) {
        if (last(p) == null) run(p, "gzmarket admin open");
        CompoundTag screen = last(p); assertNotNull(screen, "no market screen");
        SimpleChannel.clientPlayer = p; Service.LAST.clear();
        Net.action(new Net.Action(screen.m_128342_("token"), op, tab, key, price, count, page, search)); server.tick();
        return last(p);
    }
    CompoundTag act(ServerPlayer p, String op, String tab, String key, long price, int count) { return act(p, op, tab, key, price, count, 0, ""); }
}
