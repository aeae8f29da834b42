package uorb.spawnglider.config;

/**
 * Configuration class for the SpawnGlider mod.
 * Contains all configurable settings including area settings, rocket mechanics, and visual effects.
 */
public class Configuration {

    /** Whether the entire spawn glider system is enabled */
    public boolean enabled;

    /** Center X coordinate of the spawn glider area */
    public double centerX;

    /** Center Y coordinate of the spawn glider area */
    public double centerY;

    /** Center Z coordinate of the spawn glider area */
    public double centerZ;

    /** Radius of the spawn glider area in blocks */
    public double radius;

    /** Number of boost rockets */
    public int boostRocketCount;

    /** Flight duration of boost rockets */
    public int boostRocketFlightDuration;

    /** Whether glow is enabled */
    public boolean glowEnabled;

    /**
     * Default constructor creating a configuration with sensible defaults.
     */
    public Configuration() {
        this.enabled = true;
        this.centerX = 0.0;
        this.centerY = 100.0;
        this.centerZ = 0.0;
        this.radius = 250.0;
        this.boostRocketCount = 16;
        this.boostRocketFlightDuration = 3;
        this.glowEnabled = true;
        // The defaults already pass validation, so this call changes nothing here; it keeps both
        // constructors behaving the same.
        validate();
    }

    /**
     * Constructor with basic parameters. Other settings use defaults.
     *
     * @param enabled Whether the system is enabled
     * @param centerX Center X coordinate
     * @param centerY Center Y coordinate
     * @param centerZ Center Z coordinate
     * @param radius Area radius
     */
    public Configuration(boolean enabled, double centerX, double centerY, double centerZ, double radius) {
        this.enabled = enabled;
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        this.radius = radius;
        this.boostRocketCount = 16;
        this.boostRocketFlightDuration = 3;
        this.glowEnabled = true;
        // Corrects a radius of zero or less given by the caller to 250.0.
        validate();
    }

    /**
     * Checks if a position is within the configured spawn glider area.
     * Uses spherical distance calculation with squared distances.
     *
     * @param x X coordinate to check
     * @param y Y coordinate to check
     * @param z Z coordinate to check
     * @return true if the position is within the area and the system is enabled
     */
    public boolean isWithinArea(double x, double y, double z) {
        if (!enabled) {
            return false;
        }

        // Squared distance avoids a square root. For example, with center (0,100,0), the point
        // (150,100,200) gives 62500, which equals 250², so it counts as inside.
        double distSquared = Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2) + Math.pow(z - centerZ, 2);
        return distSquared <= (radius * radius);
    }

    /**
     * Leaves out glowEnabled, so startup logs do not show it.
     */
    @Override
    public String toString() {
        return "Configuration{" +
                "enabled=" + enabled +
                ", centerX=" + centerX +
                ", centerY=" + centerY +
                ", centerZ=" + centerZ +
                ", radius=" + radius +
                ", boostRocketCount=" + boostRocketCount +
                ", boostRocketFlightDuration=" + boostRocketFlightDuration +
                '}';
    }

    /**
     * Validates configuration values and applies defaults for invalid settings.
     * Auto-fixes obviously invalid values like negative radius or zero counts.
     */
    public void validate() {
        // Only provide defaults for obviously invalid values
        if (this.radius <= 0) {
            // Zero counts as invalid as well, because a radius of zero would only match the exact
            // center point.
            this.radius = 250.0; // Default radius
        }

        if (this.boostRocketCount <= 0) {
            this.boostRocketCount = 16; // Default count
        }

        if (this.boostRocketFlightDuration <= 0) {
            this.boostRocketFlightDuration = 3; // Default duration
        }

        // Note: centerX, centerY, centerZ can be 0 or negative
    }
}
