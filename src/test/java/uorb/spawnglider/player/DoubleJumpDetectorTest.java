/*
 * Checks the decision DoubleJumpDetector makes from the previous and current jump and ground
 * states and a count of air ticks, with no server involved.
 */
package uorb.spawnglider.player;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DoubleJumpDetectorTest {

    @Test
    void onlyAFreshPressAfterAnAirborneTickCounts() {
        // previous jump, current jump, previous on ground, current on ground, air ticks
        assertTrue(DoubleJumpDetector.detectDoubleJump(false, true, false, false, 1));
        assertFalse(DoubleJumpDetector.detectDoubleJump(false, true, true, false, 1), "the press that leaves the ground");
        assertFalse(DoubleJumpDetector.detectDoubleJump(false, true, false, true, 1), "landed");
        // A fresh press in the air still needs at least one counted air tick.
        assertFalse(DoubleJumpDetector.detectDoubleJump(false, true, false, false, 0), "no tick in the air yet");
        // A jump key that was already down last tick is a hold, whatever the air time.
        assertFalse(DoubleJumpDetector.detectDoubleJump(true, true, false, false, 5), "held, not pressed again");
        assertFalse(DoubleJumpDetector.detectDoubleJump(false, false, false, false, 5), "not pressed");
    }
}
