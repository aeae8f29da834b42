/*
 * Starts a server process through ServerConsole in a JUnit temporary folder and checks its startup
 * log, the replies to /spawnglider commands and the config/spawnglider.json file it leaves behind.
 * Each test gets a fresh folder from @TempDir, so each test's first start finds no config file.
 * Five tests use ServerConsole.run, which sends all lines, stops the server and returns the whole
 * output. The disable and reload tests keep one console open and call await before touching the
 * file, so the lines sent earlier have run. The file and write helpers read and replace the same
 * JSON file the server uses, parsed by Gson into Configuration.
 */
package uorb.spawnglider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.Gson;

import uorb.spawnglider.config.Configuration;

/** Jobs 1 to 6: the start, the /spawnglider commands and the config file, through the stand-in server. */
class ConfigCommandsTest {
    /**
     * The toString text the startup log prints for a default Configuration. glowEnabled is not
     * part of it, so the glow default is checked through the file instead.
     */
    private static final String DEFAULTS = "Configuration{enabled=true, centerX=0.0, centerY=100.0, centerZ=0.0, "
            + "radius=250.0, boostRocketCount=16, boostRocketFlightDuration=3}";

    @TempDir
    Path folder;

    private Configuration file() throws IOException {
        // Files.readString throws NoSuchFileException when the file is absent, so this only works
        // after a server run has written it.
        return new Gson().fromJson(Files.readString(folder.resolve("config/spawnglider.json")), Configuration.class);
    }

    private void write(String json) throws IOException {
        // Files.writeString does not create the config folder, so call this only after a server
        // run has made it. Fields left out of the JSON are absent from the file, not kept from
        // before.
        Files.writeString(folder.resolve("config/spawnglider.json"), json);
    }

    @Test
    void firstStartWritesTheDefaultsAndLaterStartsReadAndMendTheFile() throws Exception {
        String log = ServerConsole.run(folder);
        assertTrue(log.contains("SpawnGlider mod initialized successfully!"), log);
        assertTrue(log.contains("Configuration: " + DEFAULTS), log);
        Configuration written = file();
        assertEquals(250.0, written.radius);
        assertEquals(16, written.boostRocketCount);
        assertTrue(written.glowEnabled);

        // Invalid values are mended at load: radius -1 and boostRocketCount 0 fall back to 250.0
        // and 16. The valid centerX -7.5 and duration 5 are kept, and the missing centerY takes
        // 100.0.
        write("{\"centerX\": -7.5, \"radius\": -1, \"boostRocketCount\": 0, \"boostRocketFlightDuration\": 5}");
        log = ServerConsole.run(folder);
        assertTrue(log.contains("Configuration: Configuration{enabled=true, centerX=-7.5, centerY=100.0, centerZ=0.0, "
                + "radius=250.0, boostRocketCount=16, boostRocketFlightDuration=5}"), log);

        // An empty file still gives a start with the full defaults in the log.
        write("");
        assertTrue(ServerConsole.run(folder).contains("Configuration: " + DEFAULTS));
    }

    @Test
    void infoShowsTheSettings() throws Exception {
        String out = ServerConsole.run(folder, "/spawnglider info");
        for (String line : new String[] {"Status: Enabled", "Center: 0.0, 100.0, 0.0", "Radius: 250.0",
                "Boost Rocket Count: 16", "Boost Rocket Duration: 3", "Glow Enabled: Enabled"}) {
            // Each line is matched with its trailing newline, so "Radius: 250.0" cannot pass as
            // the prefix of a longer value such as "Radius: 250.05".
            assertTrue(out.contains(line + "\n"), out);
        }
    }

    @Test
    void settingsCommandsChangeTheLiveSettingsAndTheFile() throws Exception {
        String out = ServerConsole.run(folder, "/spawnglider setcenter 10 64.5 -5", "/spawnglider setradius 30.5",
                "/spawnglider setboostcount 4", "/spawnglider setboostduration 2", "/spawnglider setglow false",
                "/spawnglider info");
        // setcenter echoes doubles, so the integer input 10 and -5 shows as 10.0 and -5.0.
        assertTrue(out.contains("Spawn Glider center set to: 10.0, 64.5, -5.0"), out);
        assertTrue(out.contains("Center: 10.0, 64.5, -5.0\nRadius: 30.5\nBoost Rocket Count: 4\n"
                + "Boost Rocket Duration: 2\nGlow Enabled: Disabled"), out);
        // The file is read after the server has stopped, so these checks prove the set commands
        // were saved as well as applied live.
        Configuration saved = file();
        assertEquals(-5.0, saved.centerZ);
        assertEquals(30.5, saved.radius);
        assertEquals(4, saved.boostRocketCount);
        assertEquals(2, saved.boostRocketFlightDuration);
        assertFalse(saved.glowEnabled);
    }

    @Test
    void theParserRefusesValuesOutOfBoundsOrOfTheWrongType() throws Exception {
        String out = ServerConsole.run(folder, "/spawnglider setradius 0", "/spawnglider setradius NaN",
                "/spawnglider setboostcount 0", "/spawnglider setboostduration 1.5", "/spawnglider setglow maybe",
                "/spawnglider setcenter 1 2", "/spawnglider setradius", "/spawnglider info");
        // setradius has a minimum of 0.1: "0" parses and then fails the range check, while "NaN"
        // fails earlier as not a number.
        assertTrue(out.contains("Double must not be less than 0.1, found 0.0"), out);
        assertTrue(out.contains("Expected double, found 'NaN'"), out);
        assertTrue(out.contains("Integer must not be less than 1, found 0"), out);
        assertTrue(out.contains("Expected integer, found '1.5'"), out);
        assertTrue(out.contains("Invalid bool, expected true or false but found 'maybe'"), out);
        assertTrue(out.contains("Incomplete (expected 3 coordinates)"), out);
        // "setradius" with no value ends on a node that has no command, which gives this generic
        // error.
        assertTrue(out.contains("Unknown or incomplete command"), out);
        // No "set to: " reply appears, so none of the refused commands ran.
        assertFalse(out.contains("set to: "), out);
        assertTrue(out.contains("Center: 0.0, 100.0, 0.0\nRadius: 250.0\nBoost Rocket Count: 16\n"
                + "Boost Rocket Duration: 3\nGlow Enabled: Enabled"), out);
        assertEquals(250.0, file().radius);
    }

    @Test
    void disableEndsEveryGlideAndKeepsPlayersGroundedUntilEnabled() throws Exception {
        // close forcibly ends the process even when an assertion fails before stop.
        try (ServerConsole console = new ServerConsole(folder)) {
            // The compass in slot 8 before the glide makes its return visible in the show output.
            console.send("join A", "give A 8 compass 1", ServerConsole.doubleJump("A", 0));
            console.send("/spawnglider disable", "tick", "show A", "move A 0 100 0 ground", "tick");
            // Waiting for the reply makes the file read below follow the disable command.
            console.await("Spawn Glider disabled.");
            assertFalse(file().enabled);
            // The player is put back on the ground before the last double jump, whose first press
            // happens on the ground.
            console.send(ServerConsole.doubleJump("A", 0), "show A", "/spawnglider enable", "tick",
                    "move A 0 100 0 ground", "tick", ServerConsole.doubleJump("A", 0), "show A");
            String out = console.stop();
            // Printed twice: once after disable ended the glide and returned the compass, and once
            // after a double jump while disabled changed nothing.
            String grounded = "A at 0.0 101.0 0.0, on ground: false, fall flying: false, health: 20.0, effects: []\n"
                    + "  slot 8: 1 compass\n";
            assertTrue(out.contains("Spawn Glider disabled.\n" + grounded + grounded + "Spawn Glider enabled.\n"
                    + "A at 0.0 101.0 0.0, on ground: false, fall flying: true, health: 20.0, effects: [glowing]\n"), out);
            assertTrue(file().enabled);
        }
    }

    @Test
    void reloadReadsAHandEditedFile() throws Exception {
        try (ServerConsole console = new ServerConsole(folder)) {
            // Waiting for the info reply means the server has started and read its file before the
            // file is overwritten.
            console.send("/spawnglider info").await("Glow Enabled");
            // On reload radius 0 is mended to 250.0, while enabled false and boostRocketCount 7
            // are kept.
            write("{\"enabled\": false, \"radius\": 0, \"boostRocketCount\": 7}");
            String out = console.send("/spawnglider reload", "/spawnglider info").stop();
            assertTrue(out.contains("Spawn Glider configuration reloaded.\n\n=== Spawn Glider Info ===\n"
                    + "Status: Disabled\nCenter: 0.0, 100.0, 0.0\nRadius: 250.0\nBoost Rocket Count: 7\n"), out);
        }
    }

    @Test
    void aPlayerWhoIsNotAnOperatorDoesNotKnowTheCommand() throws Exception {
        // "as A" sends the command from player A instead of the console.
        String out = ServerConsole.run(folder, "join A", "as A /spawnglider disable", "as A /spawnglider info");
        // A player who fails the requirement gets the same reply as for a command that does not
        // exist, because the dispatcher skips nodes whose requirement fails.
        assertTrue(out.contains("[to A] Unknown or incomplete command\n[to A] Unknown or incomplete command"), out);
        assertFalse(out.contains("Spawn Glider"), out);
        // The file still says enabled, so the refused disable changed nothing.
        assertTrue(file().enabled);
    }
}
