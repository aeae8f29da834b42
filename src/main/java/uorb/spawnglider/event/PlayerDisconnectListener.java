package uorb.spawnglider.event;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;

import uorb.spawnglider.player.PlayerFlightState;
import uorb.spawnglider.player.PlayerFlightStateManager;
import uorb.spawnglider.rocket.BoostRocketManager;

/**
 * Handles player disconnect to clean up resources and prevent memory leaks
 */
public class PlayerDisconnectListener {

    /**
     * Register disconnect event listener
     */
    public static void register() {
        // Runs once per disconnect, before the player's state entry is dropped.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            ServerPlayer player = handler.getPlayer();
            if (player != null) {
                // Clean up player's flight state
                PlayerFlightState state = PlayerFlightStateManager.get(player);
                // The boost session is cleared while the state still exists, because clearing
                // needs that state object; removing first would leave it unreachable.
                if (state != null && state.hasBoostRocketSession()) {
                    BoostRocketManager.clearBoostRocketSession(player, state);
                }

                // Remove from state manager
                PlayerFlightStateManager.remove(player);
            }
        });
    }
}
