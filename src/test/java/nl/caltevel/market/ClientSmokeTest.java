package nl.caltevel.market;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.Client;

/** The client acceptance check, started by the mod on the client start; it writes into the working directory. */
class ClientSmokeTest {
    @Test void clientAcceptanceCheckTakesFourScreenshotsFindsEveryModelAndStopsTheClient() throws Exception {
        Files.deleteIfExists(Path.of("client-smoke.json")); System.setProperty("caltevel.market.clientSmoke", "true");
        Client.main(new String[0]);
        assertTrue(Files.readString(Path.of("client-smoke.json")).contains("\"success\":true"));
        for (int i = 1; i <= 4; i++) assertTrue(Files.exists(Path.of("screenshots/market-" + i + ".png")));
    }
}
