/*
 * Hooks the market into the server lifecycle, player events and commands through Forge event
 * subscribers. At startup it loads the config, then the catalog and the ledger, and resets Vault.
 * A failure sets Ledger.active to null, which the datapack reload, login and resolve handlers
 * check before doing market work. Reloads rebuild the catalog on the server thread and push prices
 * out. Villagers carrying the GZMarket tag open the market instead of trading. The /gzmarket admin
 * commands spawn, move and remove those villagers, reload settings and settle a pending ledger
 * entry.
 */
package nl.caltevel.market;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Team;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "caltevel_market")
public final class Events {
    @SubscribeEvent public static void started(ServerStartedEvent e) {
        try {
            // Config must load before Catalog.init, which writes prices into Config.get. The
            // ledger loads after the catalog.
            Config.load(); Catalog.init(); Ledger.load(e.getServer()); Vault.reset();
            if (Config.get.vaultPayments) Vault.available();
            // With the system property caltevel.market.smoke set, Smoke.run runs and then
            // m_7570_(false) is called.
            if (Boolean.getBoolean("caltevel.market.smoke")) { Smoke.run(e.getServer()); e.getServer().m_7570_(false); }
        } catch (Exception ex) {
            // Clearing Ledger.active disables trading, and the exception is still rethrown so the
            // failure is not silent.
            Market.LOG.error("Market initialization failed; trading disabled", ex); Ledger.active = null; throw new IllegalStateException(ex);
        }
    }
    @SubscribeEvent public static void reloadData(OnDatapackSyncEvent e) {
        // A null player means the sync is going to the whole player list, as on a datapack reload.
        // Single joins are handled at login.
        if (e.getPlayer() == null && Ledger.active != null) {
            MinecraftServer server = e.getPlayerList().m_7873_();
            // The rebuild is queued onto the server thread through execute.
            server.execute(() -> {
                try { Catalog.init(); Ledger.active.purge(); Net.syncPrices(server); }
                catch (Exception ex) { Ledger.active.ioBlocked = true; Market.LOG.error("Market catalog reload failed; trading paused", ex); }
            });
        }
    }
    /**
     * The static session maps and the ledger are cleared, so nothing carries over to the next
     * server started in the same process.
     */
    @SubscribeEvent public static void stop(ServerStoppedEvent e) { Service.SESSIONS.clear(); Service.LAST.clear(); Ledger.active = null; Vault.reset(); }
    @SubscribeEvent public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer p && Ledger.active != null) {
            // Reconciliation runs before prices are sent. If it fails, the player is disconnected
            // with a message to get an administrator.
            try { Ledger.reconcile(p); Net.prices(p); }
            catch (Exception ex) { Market.LOG.error("Market inventory reconciliation failed", ex);
                p.f_8906_.m_9942_(Component.m_237113_("Market inventory recovery needs administrator attention.")); }
        }
    }
    @SubscribeEvent public static void clone(PlayerEvent.Clone e) {
        // The receipt tag is copied onto the new player entity when the old one is cloned. An
        // empty string means there is no receipt.
        String receipt = e.getOriginal().getPersistentData().m_128461_("GZMarketReceipt");
        if (!receipt.isEmpty()) e.getEntity().getPersistentData().m_128359_("GZMarketReceipt", receipt);
    }
    @SubscribeEvent public static void logout(PlayerEvent.PlayerLoggedOutEvent e) { Service.SESSIONS.remove(e.getEntity().m_20148_()); Service.LAST.remove(e.getEntity().m_20148_()); }

    @SubscribeEvent public static void interact(PlayerInteractEvent.EntityInteract e) {
        // The event is cancelled for both hands, so the vanilla trading screen never opens. Only
        // the main hand opens the market, so one click opens it once.
        if (e.getTarget() instanceof Villager v && v.getPersistentData().m_128471_("GZMarket")) {
            e.setCanceled(true); e.setCancellationResult(InteractionResult.SUCCESS);
            if (e.getEntity() instanceof ServerPlayer p && e.getHand() == InteractionHand.MAIN_HAND) {
                // Obraca villagera w stronę gracza.
                if (Config.get.lookAtPlayers) {
                    double dx=p.m_20185_()-v.m_20185_(), dz=p.m_20189_()-v.m_20189_();
                    // The yaw is taken from atan2 of the offset minus 90. A player directly along
                    // +X (dx=1, dz=0) gives -90. The same yaw is written to three rotation fields.
                    float yaw=(float)(Math.atan2(dz,dx)*180/Math.PI)-90; v.m_146922_(yaw); v.m_5616_(yaw); v.f_20883_=yaw;
                }
                Service.open(p, v);
            }
        }
    }

    @SubscribeEvent public static void commands(RegisterCommandsEvent e) {
        // Every subcommand requires m_6761_(2) on the source.
        var admin = Commands.m_82127_("admin").requires(s->s.m_6761_(2))
            .then(Commands.m_82127_("open").executes(c -> { Service.open(c.getSource().m_81375_(), null); return 1; }))
            .then(Commands.m_82127_("spawn").executes(c -> {
                ServerPlayer p = c.getSource().m_81375_();
                Villager v = new Villager(EntityType.f_20492_, p.m_284548_());
                // The new villager stands at the player's position and faces the opposite of the
                // player's yaw.
                v.m_7678_(p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_146908_() + 180, 0);
                v.m_21557_(true); v.m_20331_(true); v.m_20242_(true); v.m_20225_(true); v.m_21530_();
                // The GZMarket tag is what interact, move and remove use to recognise a market
                // villager.
                v.getPersistentData().m_128379_("GZMarket", true); v.m_6593_(Component.m_237113_("CalteVel Market")); v.m_20340_(true);
                // Drużyna bez kolizji uniemożliwia popychanie stacjonarnego NPC.
                ServerScoreboard board = p.f_8924_.m_129896_(); PlayerTeam team = board.m_83489_("gzmarket_npc");
                // The team is created on first use and reused after that, with its collision rule
                // set to NEVER each time.
                if (team == null) team = board.m_83492_("gzmarket_npc"); team.m_83344_(Team.CollisionRule.NEVER);
                board.m_6546_(v.m_20149_(), team);
                p.m_284548_().m_7967_(v); c.getSource().m_288197_(() -> Component.m_237113_("Market villager: "+v.m_20148_()), false); return 1; }))
            .then(Commands.m_82127_("move").then(Commands.m_82129_("villager", EntityArgument.m_91449_()).executes(c -> {
                // Any target that is not a villager with the GZMarket tag is rejected with an
                // exception.
                ServerPlayer p = c.getSource().m_81375_(); Entity target = EntityArgument.m_91452_(c,"villager"); if (!(target instanceof Villager)||!target.getPersistentData().m_128471_("GZMarket")) throw new IllegalArgumentException("Select a market villager");
                target.m_7678_(p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_146908_(), p.m_146909_()); target.m_5616_(p.m_146908_()); return 1; })))
            .then(Commands.m_82127_("remove").then(Commands.m_82129_("villager", EntityArgument.m_91449_()).executes(c -> { Entity target=EntityArgument.m_91452_(c,"villager"); if(target.getPersistentData().m_128471_("GZMarket")) { target.m_146870_(); return 1; } return 0; })))
            .then(Commands.m_82127_("reload").executes(c -> {
                // Repeats the startup reload steps and then resets Vault. Any exception is shown
                // to the command source and the command returns 0.
                try { Config.load(); Catalog.init(); Ledger.active.purge(); Net.syncPrices(c.getSource().m_81377_()); Vault.reset(); return 1; }
                catch (Exception ex) { c.getSource().m_81352_(Component.m_237113_(ex.toString())); return 0; } }))
            .then(Commands.m_82127_("resolve").then(Commands.m_82127_("commit").executes(c -> resolve(c.getSource().m_81377_(), true)))
                .then(Commands.m_82127_("abort").executes(c -> resolve(c.getSource().m_81377_(), false))));
        e.getDispatcher().register(Commands.m_82127_("gzmarket").then(admin));
    }
    static int resolve(MinecraftServer server, boolean commit) {
        // Returns 0 when no ledger is active or nothing is pending. commit chooses between
        // committing and aborting the pending entry.
        try { Ledger l = Ledger.active; if (l == null || l.pending == null) return 0; l.resolve(server, commit); return 1; }
        catch (Exception e) { throw new IllegalStateException(e); }
    }
}
