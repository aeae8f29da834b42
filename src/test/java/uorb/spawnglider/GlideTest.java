/*
 * Checks the glide through a server process: a double jump inside the sphere starts fall flying,
 * fills slot 8 with marked rockets and adds glowing unless glow is off, and the glide lasts until
 * a landing. Each test sends one script through ServerConsole.run, and doubleJump puts the player
 * in the air at x, 101, 0 between its two presses.
 */
package uorb.spawnglider;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static uorb.spawnglider.ServerConsole.doubleJump;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 7 to 10: the double jump, the kept glide, the landing and fall damage, through the stand-in server. */
class GlideTest {
    /**
     * The show line for player A gliding where doubleJump leaves it: at 0, 101, 0, in the air,
     * fall flying, with glowing, which is on by default.
     */
    private static final String GLIDING = "A at 0.0 101.0 0.0, on ground: false, fall flying: true, health: 20.0, "
            + "effects: [glowing]\n";

    @TempDir
    Path folder;

    @Test
    void aDoubleJumpInsideTheSphereStartsAGlideWithMarkedRockets() throws Exception {
        // Count and duration are set before the jump, so the slot shows 5 rockets with
        // flightDuration=2.
        String out = ServerConsole.run(folder, "/spawnglider setboostcount 5", "/spawnglider setboostduration 2",
                "join A", "give A 8 compass 1", doubleJump("A", 0), "show A");
        assertTrue(out.contains(GLIDING + "  slot 8: 5 firework_rocket {fireworks=Fireworks[flightDuration=2, "
                + "explosions=[]], custom_data={SpawnGlider_TempRocket=true, lock_slot=8}}\n"), out);
    }

    @Test
    void noGlideOutsideTheSphereNorForAPlayerWhoMayFlyAndNoGlowWhenGlowIsOff() throws Exception {
        // Out jumps at x 251, at a distance of about 251.002 from the default center 0, 100, 0,
        // which is past the radius of 250. Flyer joins in creative mode, and Dim joins after glow
        // is turned off.
        String out = ServerConsole.run(folder, "join Out", "join Flyer creative", doubleJump("Out", 251),
                doubleJump("Flyer", 0), "/spawnglider setglow false", "join Dim", doubleJump("Dim", 0),
                "show Out", "show Flyer", "show Dim");
        assertTrue(out.contains("Out at 251.0 101.0 0.0, on ground: false, fall flying: false, health: 20.0, "
                + "effects: []\nFlyer at 0.0 101.0 0.0, on ground: false, fall flying: false, health: 20.0, "
                + "effects: []\nDim at 0.0 101.0 0.0, on ground: false, fall flying: true, health: 20.0, "
                + "effects: []\n  slot 8: 16 firework_rocket"), out);
    }

    @Test
    void theGlideOutlastsTheEngineEndingFallFlyingEachTick() throws Exception {
        // After 40 ticks, with no landing and no rocket used, A still shows fall flying.
        String out = ServerConsole.run(folder, "join A", doubleJump("A", 0), "tick 40", "show A");
        assertTrue(out.contains(GLIDING), out);
    }

    @Test
    void landingEndsTheGlideAndGivesTheKeptItemBack() throws Exception {
        // Landing is a move onto the ground followed by a tick. The compass comes back to slot 8
        // and glowing is gone.
        String out = ServerConsole.run(folder, "join A", "give A 8 compass 1", doubleJump("A", 0),
                "move A 0 100 0 ground", "tick", "show A");
        assertTrue(out.contains("A at 0.0 100.0 0.0, on ground: true, fall flying: false, health: 20.0, "
                + "effects: []\n  slot 8: 1 compass\n"), out);
    }

    @Test
    void aGlidingPlayerTakesNoFallDamageWhereAWalkerDoes() throws Exception {
        // Both fall from y 120. A lands at y 100 while gliding and keeps 20 health. B walks off
        // and lands at y 110, a 10-block fall, and drops to 13 health, which is 7 damage.
        String out = ServerConsole.run(folder, "join A", doubleJump("A", 0), "move A 0 120 0 air",
                "move A 0 100 0 ground", "join B", "move B 0 120 0 air", "move B 0 110 0 ground", "show A", "show B");
        // No tick follows A's landing, and A still shows fall flying.
        assertTrue(out.contains("A at 0.0 100.0 0.0, on ground: true, fall flying: true, health: 20.0"), out);
        assertTrue(out.contains("B at 0.0 110.0 0.0, on ground: true, fall flying: false, health: 13.0"), out);
    }
}
