package uorb.spawnglider.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import uorb.spawnglider.config.ConfigManager;
import uorb.spawnglider.flight.GlideManager;
import uorb.spawnglider.rocket.BoostRocketManager;

/**
 * Handles server tick events and player lifecycle management
 */
public class ServerTickListener {

    /**
     * Register all event listeners
     */
    public static void register() {
        // Server tick event - synchronize player state with glide system
        ServerTickEvents.END_SERVER_TICK.register(ServerTickListener::onServerTick);
    }

    /**
     * Called at the end of each server tick
     */
    private static void onServerTick(MinecraftServer server) {
        // Checked every tick, so turning the feature off in config stops gliding for all online
        // players on the next tick.
        if (!ConfigManager.getConfiguration().enabled) {
            // If feature disabled, reset all players
            GlideManager.resetAllPlayersGlide(server.getPlayerList().getPlayers());
            // Returning here also skips the per-player glide and boost updates while disabled.
            return;
        }

        // Update glide and boost state for all players
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // Glide is updated before the boost session within the same tick for each player.
            GlideManager.updatePlayerGlide(player);
            BoostRocketManager.updatePlayerBoostSession(player);
        }
    }
}
