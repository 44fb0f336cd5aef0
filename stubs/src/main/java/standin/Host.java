// Stand-in for the host's part of Forge: loads the mod as FML does and runs a server with its players.
package standin;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    private static boolean loaded;

    /** Once per JVM: constructs each @Mod class found beside META-INF/mods.toml, registers the @Mod.EventBusSubscriber classes, then the registries. */
    public static synchronized void load() throws Exception {
        if (loaded) return; loaded = true;
        ClassLoader loader = Host.class.getClassLoader();
        Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class") && !f.contains("-"))
                .<Class<?>>map(f -> { try { return Class.forName(f.substring(0, f.length() - 6).replace('/', '.').replace('\\', '.'), false, loader); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); } }).toList();
        }
        ModList.get().add("minecraft"); ModList.get().add("forge");
        for (String id : System.getProperty("standin.mods", "").split(",")) if (!id.isBlank()) Mods.enable(id.trim());
        for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class)) { ModList.get().add(c.getAnnotation(Mod.class).value()); c.getConstructor().newInstance(); }
        // Every subscriber class goes on the Forge bus, whatever bus and dist its annotation
        // names; FML honours both.
        for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(c);
        // One RegisterEvent for all registries; Forge posts one per registry.
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent());
    }

    public static MinecraftServer start(Path gameDir, boolean singleplayer) throws Exception {
        FMLPaths.gameDir = gameDir; load();
        MinecraftServer s = new MinecraftServer(gameDir, singleplayer);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(s.commands.dispatcher));
        // Forge also posts ServerAboutToStartEvent and ServerStartingEvent before this one; the
        // stub skips them.
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(s));
        return s;
    }

    /** The first player joined while a client stand-in runs becomes its local player. */
    public static ServerPlayer join(MinecraftServer s, String name, int permission) {
        ServerPlayer p = new ServerPlayer(s, s.m_129783_(), new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        p.permission = permission;
        if (SimpleChannel.clientThread != null && SimpleChannel.clientPlayer == null) SimpleChannel.clientPlayer = p;
        s.m_6846_().login(p); return p;
    }

    public static int command(CommandSourceStack source, String line) { return source.m_81377_().commands.run(source, line.startsWith("/") ? line.substring(1) : line); }

    /** A right click on the nearest entity: the main hand first, the off hand only when the main hand's event did not consume the click. */
    public static void use(ServerPlayer p) {
        // Takes the nearest entity anywhere in the level, where the game uses the one under the
        // crosshair within reach.
        Entity target = p.m_284548_().entities().stream().filter(e -> e != p).min(Comparator.comparingDouble(e -> e.m_20280_(p))).orElse(null);
        if (target == null) { System.out.println("Nothing to use"); return; }
        for (InteractionHand hand : InteractionHand.values()) {
            var e = new PlayerInteractEvent.EntityInteract(p, hand, target);
            if (MinecraftForge.EVENT_BUS.post(e) && e.getCancellationResult().consumesAction()) return;
        }
    }

    /**
     * Forge posts ServerStoppingEvent first; not here.
     */
    public static void stop(MinecraftServer s) { s.m_7570_(false); MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(s)); }
}
