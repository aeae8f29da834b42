/*
 * Unit checks of Configuration without a server: isWithinArea against the default sphere, and
 * validate mending values at or below zero.
 */
package uorb.spawnglider.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConfigurationTest {

    @Test
    void areaIsAClosedSphereAndNothingWhileDisabled() {
        Configuration config = new Configuration();
        assertTrue(config.isWithinArea(10, 90, -10));
        // 150, 100, 200 lies at sqrt(150² + 0² + 200²) = 250 from the default center 0, 100, 0,
        // exactly the radius, so the edge counts as inside.
        assertTrue(config.isWithinArea(150, 100, 200), "on the edge");
        assertFalse(config.isWithinArea(150, 100, 200.01));
        config.enabled = false;
        assertFalse(config.isWithinArea(0, 100, 0));
    }

    @Test
    void validateMendsRadiusAndCountsAtOrBelowZeroOnly() {
        Configuration config = new Configuration(true, -5, -64, 0, 0);
        config.boostRocketCount = 0;
        config.boostRocketFlightDuration = -2;
        // Zero and negative radius, count and duration go back to their defaults, while negative
        // centers are left alone.
        config.validate();
        assertEquals(250.0, config.radius);
        assertEquals(16, config.boostRocketCount);
        assertEquals(3, config.boostRocketFlightDuration);
        assertEquals(-5, config.centerX);
        assertEquals(-64, config.centerY);

        config.radius = 0.1;
        config.boostRocketCount = 1;
        config.boostRocketFlightDuration = 1;
        // The smallest accepted values, 0.1, 1 and 1, pass through validate unchanged.
        config.validate();
        assertEquals(0.1, config.radius);
        assertEquals(1, config.boostRocketCount);
        assertEquals(1, config.boostRocketFlightDuration);
    }
}
