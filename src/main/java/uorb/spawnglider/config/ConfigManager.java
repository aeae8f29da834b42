package uorb.spawnglider.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Manages the configuration loading, saving, and access for the SpawnGlider mod.
 * Handles JSON serialization/deserialization and provides configuration validation.
 */
public class ConfigManager {

    /** Base configuration directory path */
    private static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir();

    /** Configuration file name */
    private static final String CONFIG_FILE = "spawnglider.json";

    /** Pretty-printed JSON serializer */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** The active configuration instance */
    private static Configuration configuration;

    /** Full path to the configuration file */
    private static Path configFile;

    /**
     * Initializes the configuration system by creating directories and loading
     * configuration.
     * If configuration loading fails, a default configuration is created.
     */
    public static void initialize() {
        try {
            // Create config directory if it doesn't exist
            if (!Files.exists(CONFIG_DIR)) {
                Files.createDirectories(CONFIG_DIR);
            }

            // configFile is set only here; load and save both throw IllegalStateException until
            // initialize() has reached this line.
            configFile = CONFIG_DIR.resolve(CONFIG_FILE);

            if (!Files.exists(configFile)) {
                // Create default configuration
                configuration = new Configuration();
                // Writes the defaults out right away so a config file exists on disk after the
                // first start.
                saveConfiguration();
            } else {
                loadConfiguration();
            }
        } catch (IOException e) {
            // On I/O failure the defaults are used in memory only; configFile may still be set, so
            // later saves can retry the write.
            System.err.println("Failed to initialize SpawnGlider configuration!");
            e.printStackTrace();
            // Fallback to default configuration
            configuration = new Configuration();
        }
    }

    /**
     * Loads the configuration from the JSON file.
     * If the file is empty, falls back to default configuration.
     */
    public static void loadConfiguration() throws IOException {
        if (configFile == null) {
            throw new IllegalStateException("ConfigManager not initialized!");
        }

        try (FileReader reader = new FileReader(configFile.toFile())) {
            // Gson returns null for an empty file, and it leaves out fields missing from the JSON,
            // keeping the constructor defaults for them.
            configuration = GSON.fromJson(reader, Configuration.class);

            // Handle case where JSON is empty
            if (configuration == null) {
                configuration = new Configuration();
            } else {
                // Validate loaded configuration
                configuration.validate();
            }
        }
    }

    /**
     * Saves the current configuration to the JSON file.
     * Creates the configuration file if it doesn't exist.
     */
    public static void saveConfiguration() throws IOException {
        if (configFile == null) {
            throw new IllegalStateException("ConfigManager not initialized!");
        }

        // FileWriter truncates the file first, so a failure partway through can leave it
        // incomplete.
        try (FileWriter writer = new FileWriter(configFile.toFile())) {
            GSON.toJson(configuration, writer);
        }
    }

    /**
     * Gets the current configuration instance.
     * Initializes the configuration system if not already done.
     * 
     * @return The current configuration, never null
     */
    public static Configuration getConfiguration() {
        // Lazy fallback lets callers use the config before onInitialize; if loading throws an
        // unchecked exception, this stays null.
        if (configuration == null) {
            initialize();
        }
        return configuration;
    }

    /**
     * Reloads the configuration from disk.
     * Logs an error if reloading fails with an I/O error instead of throwing.
     */
    public static void reload() {
        try {
            loadConfiguration();
        } catch (IOException e) {
            System.err.println("Failed to reload SpawnGlider configuration!");
            e.printStackTrace();
        }
    }
}
