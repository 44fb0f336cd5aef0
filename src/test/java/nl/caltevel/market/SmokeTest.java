/*
 * Starts the host on a temporary world whose ledger already holds one account's cash, with tacz
 * enabled and the smoke property set, and expects the check to stop the server, report success and
 * keep that cash.
 */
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
        // Deleting the old report first keeps a file from an earlier run from passing the success
        // assertion.
        Files.deleteIfExists(Path.of("market-smoke.json")); Mods.enable("tacz"); System.setProperty("caltevel.market.smoke", "true");
        Path ledger = dir.resolve("world/caltevel-market/ledger.json"); Files.createDirectories(ledger.getParent());
        Files.writeString(ledger, "{\"state\":{\"accounts\":{\"00000000-0000-0000-0000-000000000001\":{\"cash\":12345}}}}");
        MinecraftServer server = Host.start(dir, false);
        assertFalse(server.running); assertTrue(Files.readString(Path.of("market-smoke.json")).contains("\"success\":true"));
        assertTrue(Files.readString(ledger).contains("12345"), "a player's proceeds outlive the check");
    }
}
