package nl.caltevel.market;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;

/**
 * The market's listings and accounts, saved in the world folder at caltevel-market/ledger.json.
 * A transaction is written as pending before any money or item moves, so a crash leaves a record
 * that the owner's next login, or an admin, settles.
 */
public final class Ledger {
    public static Ledger active;
    public State state = new State();
    /** Set by a failed write; trading stays paused. */
    public boolean ioBlocked;
    /** Null unless a transaction is unsettled. */
    public Pending pending;
    private transient Path file;

    public static class State { public Map<String, Listing> listings = new LinkedHashMap<>(); public Map<String, Account> accounts = new LinkedHashMap<>(); }
    public static class Listing { public String id, seller, name, stack; public long price, created; }
    /** History is newest first. */
    public static class Account { public long cash; public List<String> deliveries = new ArrayList<>(), history = new ArrayList<>(); }
    /** The state to install, and the player's inventory after the payment, each stack as Service.encode writes it. */
    public static class Pending { public String player, receipt; public boolean vault; public State next; public List<String> inv; }
    private record Saved(State state, Pending pending) {}

    /** A missing file gives an empty ledger; a read failure propagates. */
    public static void load(MinecraftServer server) throws Exception {
        Ledger l = new Ledger(); l.file = server.m_129843_(LevelResource.f_78182_).resolve("caltevel-market/ledger.json");
        if (Files.exists(l.file)) { Saved s = Config.JSON.fromJson(Files.readString(l.file), Saved.class); if (s.state != null) l.state = s.state; l.pending = s.pending; }
        active = l; l.purge();
    }
    public void save() throws Exception {
        try { Filesafe.write(file, Config.JSON.toJson(new Saved(state, pending))); }
        catch (Exception e) { ioBlocked = true; throw e; }
    }
    public void purge() throws Exception { MissingItems.clean(state); save(); }
    public State copy() { return Config.JSON.fromJson(Config.JSON.toJson(state), State.class); }
    public static Account account(State s, UUID player) { return s.accounts.computeIfAbsent(player.toString(), k -> new Account()); }
    public static void history(Account a, String entry) { a.history.add(0, entry); while (a.history.size() > Config.get.maxHistory) a.history.remove(a.history.size() - 1); }

    /**
     * Records the pending entry, runs the payment, then stamps the receipt on the player and
     * installs next. A payment that declines or throws leaves the state as it was.
     */
    public void transact(ServerPlayer player, State next, boolean vault, List<ItemStack> inv, Callable<Boolean> payment) throws Exception {
        if (pending != null) throw new IllegalStateException("Transaction recovery pending");
        Pending p = new Pending(); p.player = player.m_20149_(); p.receipt = UUID.randomUUID().toString(); p.vault = vault; p.next = next; p.inv = inv.stream().map(Service::encode).toList();
        pending = p;
        try { save(); } catch (Exception e) { pending = null; throw e; }
        Exception failure = null; boolean paid = false;
        try { paid = payment.call(); } catch (Exception e) { failure = e; }
        if (!paid) { pending = null; save(); throw new IllegalStateException("Payment failed; nothing changed", failure); }
        player.getPersistentData().m_128359_("GZMarketReceipt", p.receipt);
        install(next);
    }
    private void install(State next) throws Exception { state = next; pending = null; save(); }

    /**
     * At login: a matching receipt means the player's inventory was saved with the transaction.
     * Without it a cash payment is rolled forward; a Vault one is left to an admin, since nobody
     * can tell whether Vault moved the money.
     */
    public static void reconcile(ServerPlayer player) throws Exception {
        Ledger l = active; Pending p = l == null ? null : l.pending;
        if (p == null || !p.player.equals(player.m_20149_())) return;
        if (!p.receipt.equals(player.getPersistentData().m_128461_("GZMarketReceipt"))) {
            if (p.vault) throw new IllegalStateException("Vault transaction " + p.receipt + " needs an administrator");
            List<ItemStack> inv = new ArrayList<>(); for (String s : p.inv) inv.add(Service.decode(s));
            Cash.apply(player, inv); player.getPersistentData().m_128359_("GZMarketReceipt", p.receipt);
        }
        l.install(p.next);
    }
    /** The admin's settlement: commit installs the pending state, abort keeps the old one. */
    public void resolve(MinecraftServer server, boolean commit) throws Exception { install(commit ? pending.next : state); }
}
