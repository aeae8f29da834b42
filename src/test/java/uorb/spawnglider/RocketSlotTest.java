/*
 * Covers the rockets a glide puts in slot 8. That slot refuses take, drop and replacement while
 * other slots still work, and using the last rocket returns the item slot 8 held before. Leaving
 * mid-glide also returns the item, and rejoining brings back fall flying without rockets or glow.
 * Each test is one script sent through ServerConsole.run.
 */
package uorb.spawnglider;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static uorb.spawnglider.ServerConsole.doubleJump;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 11 to 13: the locked rocket slot, rockets used up, disconnect and rejoin, through the stand-in server. */
class RocketSlotTest {
    @TempDir
    Path folder;

    @Test
    void theRocketsCannotBeTakenDroppedOrReplacedWhileOtherSlotsWork() throws Exception {
        // The stone in slot 3 and the diamond in slot 4 show that other slots still work during
        // the glide.
        String out = ServerConsole.run(folder, "join A", "give A 8 compass 1", "give A 3 stone 5", doubleJump("A", 0),
                "take A 8", "drop A 8", "give A 8 diamond 1", "take A 3", "give A 4 diamond 1", "drop A 4",
                "show A");
        // Taking from slot 8 is refused and dropping from it drops nothing. The give into slot 8
        // prints nothing, while slots 3 and 4 behave as usual.
        assertTrue(out.contains("A may not pick up from slot 8\nA dropped nothing\nA took 5 stone\n"
                + "A dropped 1 diamond\n"), out);
        // All 16 rockets are still in slot 8, so the diamond given there did not replace them.
        assertTrue(out.contains("effects: [glowing]\n  slot 8: 16 firework_rocket {"), out);
    }

    @Test
    void usingUpTheRocketsEndsTheSessionAndGivesTheKeptItemBack() throws Exception {
        String out = ServerConsole.run(folder, "/spawnglider setboostcount 2", "join A", "give A 8 compass 1",
                doubleJump("A", 0), "use A 8", "show A", "use A 8", "tick", "show A", "use A 8",
                "move A 0 100 0 ground", "tick", doubleJump("A", 0), "use A 8", "use A 8", "give A 8 diamond 1",
                "tick", "show A");
        // With a count of 2, the first use leaves 1 rocket.
        assertTrue(out.contains("A boosted with a firework rocket\nA at 0.0 101.0 0.0, on ground: false, "
                + "fall flying: true, health: 20.0, effects: [glowing]\n  slot 8: 1 firework_rocket {"), out);
        // The second use empties slot 8, and after the next tick the compass is back while A still
        // glides. The third use finds nothing to use.
        assertTrue(out.contains("A boosted with a firework rocket\nA at 0.0 101.0 0.0, on ground: false, "
                + "fall flying: true, health: 20.0, effects: [glowing]\n  slot 8: 1 compass\nA used nothing"), out);
        // An item put into the emptied slot 8 before the session check stays, and the kept item moves aside.
        assertTrue(out.contains("effects: [glowing]\n  slot 0: 1 compass\n  slot 8: 1 diamond\n"), out);
    }

    @Test
    void leavingMidGlideGivesTheKeptItemBackAndRejoiningRestoresTheGlide() throws Exception {
        String out = ServerConsole.run(folder, "join A", "give A 8 compass 1", doubleJump("A", 0), "leave A",
                "join A", "show A", "tick 3", "show A");
        // After rejoining, A is on the ground at 0, 0, 0 with the compass and no fall flying.
        // Three ticks later fall flying is back, without rockets or glowing.
        assertTrue(out.contains("A joined the game\nA at 0.0 0.0 0.0, on ground: true, fall flying: false, "
                + "health: 20.0, effects: []\n  slot 8: 1 compass\nA at 0.0 0.0 0.0, on ground: true, "
                + "fall flying: true, health: 20.0, effects: []\n  slot 8: 1 compass\n"), out);
    }
}
