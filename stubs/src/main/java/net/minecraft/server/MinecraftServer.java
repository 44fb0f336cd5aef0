// Stand-in for Minecraft's MinecraftServer: one overworld, the player list, scoreboard, commands and a queue of work run at each tick.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    public final Path gameDir; public final Commands commands = new Commands(); public volatile boolean running = true;
    private final boolean singleplayer; private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList players = new PlayerList(this); private final ServerScoreboard scoreboard = new ServerScoreboard();
    private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public MinecraftServer(Path gameDir, boolean singleplayer) { this.gameDir = gameDir; this.singleplayer = singleplayer; }
    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return players; }
    public ServerScoreboard m_129896_() { return scoreboard; }
    public boolean m_129792_() { return singleplayer; }
    /**
     * Only the flag changes here, and wait is ignored.
     */
    public void m_7570_(boolean wait) { running = false; }
    public Path m_129843_(LevelResource r) { return gameDir.resolve("world").resolve(r.path).normalize(); }
    /**
     * Every task waits for tick() here, even one sent from the ticking thread, which the game runs
     * at once.
     */
    public void execute(Runnable task) { queue.add(task); }
    public void tick() { for (Runnable r; (r = queue.poll()) != null; ) r.run(); }
}
