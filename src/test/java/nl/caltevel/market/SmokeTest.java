package nl.caltevel.market;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.MinecraftServer;
import standin.Host;
import standin.Mods;

/** The two acceptance checks, each as its start runs it; they write into the working directory. */
class SmokeTest {
    @Test void serverAcceptanceCheckPassesWritesItsReportAndStopsTheServer(@TempDir Path dir) throws Exception {
        Files.deleteIfExists(Path.of("market-smoke.json")); Mods.enable("tacz"); System.setProperty("caltevel.market.smoke", "true");
        MinecraftServer server = Host.start(dir, false);
        assertFalse(server.running); assertTrue(Files.readString(Path.of("market-smoke.json")).contains("\"success\":true"));
    }
}
