package uorb.spawnglider;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import uorb.spawnglider.command.SpawnGliderCommand;
import uorb.spawnglider.config.ConfigManager;
import uorb.spawnglider.event.PlayerDisconnectListener;
import uorb.spawnglider.event.ServerTickListener;

/**
 * Main class for the SpawnGlider mod.
 * Handles initialization of all mod components including commands, events, and configuration.
 */
public class SpawnGlider implements ModInitializer {

    /** Mod identifier */
	public static final String MOD_ID = "spawn-glider";

    /** Logger for this mod */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Called when the mod is initialized.
     * Sets up all mod components in the correct order.
     */
	@Override
	public void onInitialize() {
        LOGGER.info("Initializing SpawnGlider mod...");
        
        // Initialize configuration system first
        try {
            ConfigManager.initialize();
            LOGGER.info("Configuration system initialized.");
        } catch (Exception e) {
            LOGGER.error("Failed to initialize configuration system!", e);
            // Leaves the mod without commands or tick and disconnect listeners, since none of the
            // registrations below run.
            return;
        }
        
        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                SpawnGliderCommand.register(dispatcher, registryAccess));
        LOGGER.info("Commands registered.");
        
        // Register event listeners
        ServerTickListener.register();
        PlayerDisconnectListener.register();
        LOGGER.info("Event listeners registered.");
        
        LOGGER.info("SpawnGlider mod initialized successfully!");
        // Logs the full settings via Configuration.toString, which leaves out glowEnabled.
        LOGGER.info("Configuration: {}", ConfigManager.getConfiguration());
	}
}
