// Stand-in for the game client's launcher: runs the mod with a headless client, one local operator and typed user actions.
package standin;

import java.io.*;
import java.nio.file.Path;
import java.util.concurrent.LinkedBlockingQueue;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public final class Client {
    public static void main(String[] args) throws Exception {
        DistExecutor.side = Dist.CLIENT;
        MinecraftServer server = Host.start(Path.of("").toAbsolutePath(), true);
        Minecraft mc = Minecraft.create(new File("").getAbsoluteFile(), 854, 480, 2);
        SimpleChannel.clientThread = mc::execute;
        ServerPlayer player = Host.join(server, "Player", 4);
        mc.m_91152_(new TitleScreen());
        var lines = new LinkedBlockingQueue<String>();
        if (!Boolean.getBoolean("caltevel.market.clientSmoke")) {
            Thread t = new Thread(() -> { try (var in = new BufferedReader(new InputStreamReader(System.in))) { for (String l; (l = in.readLine()) != null; ) lines.add(l); } catch (IOException e) { } lines.add("quit"); });
            t.setDaemon(true); t.start();
        }
        // Server and client tick in turn on this one thread, where the game runs its integrated
        // server on a thread of its own.
        while (mc.running && server.running) {
            long next = System.nanoTime() + 50_000_000;
            server.tick(); mc.tick();
            // Dropped by the server: the game shows the reason on its disconnected screen and leaves the world.
            if (player.f_8906_.disconnectReason != null) { System.out.println("Disconnected: " + player.f_8906_.disconnectReason.getString()); mc.m_91395_(); continue; }
            // One action per tick, so each one sees the replies to the one before.
            String line = lines.poll();
            if (line != null && !line.isBlank()) try { System.out.println(act(mc, player, line.trim())); } catch (Exception e) { System.out.println("failed: " + e); }
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000));
        }
        Host.stop(server);
    }

    static String act(Minecraft mc, ServerPlayer p, String line) {
        String[] a = line.split(" +"); Screen s = mc.f_91080_; String on = " on " + (s == null ? "no screen" : s.getClass().getSimpleName());
        if (line.startsWith("/")) return line + " -> " + Host.command(p.source(), line.substring(1));
        switch (a[0]) {
            case "use": Host.use(p); return "used";
            case "hold": p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1])), a.length > 2 ? Integer.parseInt(a[2]) : 1)); return "holding " + line.substring(5);
            case "click": case "move":
                int x = Integer.parseInt(a[1]), y = Integer.parseInt(a[2]); mc.mouseX = x; mc.mouseY = y;
                if (s == null || a[0].equals("move")) return "mouse at " + x + " " + y + on;
                boolean hit = s.m_6375_(x, y, 0); s.m_6348_(x, y, 0); return (hit ? "clicked" : "nothing clicked") + on;
            // "\b" in the text is a backspace.
            case "type": return (s != null && s.type(line.substring(5).replace("\\b", "\b")) ? "typed" : "no focused box") + on;
            case "shot": mc.render(); var r = new StringBuilder(); Screenshot.m_92295_(mc.f_91069_, a[1], mc.m_91385_(), c -> r.append(c.getString())); return r.toString();
            case "quit": mc.m_91395_(); return "quit";
            default: return "actions: /<command>, use, hold <item> [count], click <x> <y>, move <x> <y>, type <text>, shot <name>, quit";
        }
    }
}
