// Stand-in for the dedicated server's start: the working directory is the game folder, standard input the console.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;

public final class Server {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = Host.start(Path.of("").toAbsolutePath(), false);
        CommandSourceStack console = new CommandSourceStack(server, null, 4);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        server.tick();
        while (server.running) {
            String line = in.readLine();
            if (line == null || line.trim().equals("stop")) break;
            if (!line.isBlank()) Host.command(console, line.trim());
            // Ticks once per console line, not twenty times a second as the game's server does.
            server.tick();
        }
        Host.stop(server);
    }
}
