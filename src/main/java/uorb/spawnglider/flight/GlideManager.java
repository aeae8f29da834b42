package uorb.spawnglider.flight;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import uorb.spawnglider.config.ConfigManager;
import uorb.spawnglider.player.PlayerFlightState;
import uorb.spawnglider.player.PlayerFlightStateManager;
import uorb.spawnglider.rocket.BoostRocketManager;

/**
 * Manages player gliding state and synchronization with Minecraft's elytra system
 */
public class GlideManager {

    // Store persistent gliding state for players (survives logout/login)
    private static final Map<UUID, Boolean> persistentGlideState = new HashMap<>();

    /**
     * Update gliding state for a player each tick
     * Keeps the player in elytra flight while gliding
     */
    public static void updatePlayerGlide(ServerPlayer player) {
        // Players without a state entry are skipped; the entry is created elsewhere during the
        // player tick.
        PlayerFlightState state = PlayerFlightStateManager.get(player);
        if (state == null) {
            return;
        }

        if (state.isGliding()) {
            // Ensure elytra flying state
            if (!player.isFallFlying()) {
                // Re-asserts elytra flight every tick, since the game can end fall flying on its
                // own while the glide flag stays set.
                player.startFallFlying();
            }
        }
    }

    /**
     * Enable gliding state for a player
     * Called when the player double-jumps in a valid area
     */
    public static void enableGliding(ServerPlayer player, PlayerFlightState state) {
        // The early return keeps a repeated double-jump from handing out rockets or adding the
        // glow effect twice.
        if (state.isGliding()) {
            return; // Already gliding
        }

        state.setGliding(true);
        // Invulnerability is switched off whenever gliding starts.
        player.setInvulnerable(false);

        // Start gliding with elytra
        player.startFallFlying();

        // Add glow effect if configured
        if (ConfigManager.getConfiguration().glowEnabled) {
            // Integer.MAX_VALUE duration with hidden particles and icon keeps the glow for the
            // whole glide; disableGliding removes it.
            player.addEffect(new MobEffectInstance(
                    MobEffects.GLOWING,
                    Integer.MAX_VALUE,
                    0,
                    false,
                    false,
                    false
            ));
        }

        // Rockets are given after the state is marked gliding.
        BoostRocketManager.giveBoostRockets(player, state);

        // Save to persistent storage
        persistentGlideState.put(player.getUUID(), true);
    }

    /**
     * Disable gliding state for a player
     * Called when the player lands or the feature is disabled
     */
    public static void disableGliding(ServerPlayer player, PlayerFlightState state) {
        // Safe to call when not gliding; it still clears effects and rockets and records false.
        state.setGliding(false);

        // Remove glow effect
        player.removeEffect(MobEffects.GLOWING);

        // Remove boost rockets
        BoostRocketManager.clearBoostRocketSession(player, state);

        // Update persistent storage
        persistentGlideState.put(player.getUUID(), false);
    }

    /**
     * Check if a player should be allowed to glide
     */
    public static boolean shouldPlayerGlide(ServerPlayer player) {
        PlayerFlightState state = PlayerFlightStateManager.get(player);
        if (state == null) {
            return false;
        }

        // Allow gliding if state is set
        return state.isGliding();
    }

    /**
     * Reset all players' gliding state
     * Called when feature is disabled via config
     */
    public static void resetAllPlayersGlide(Iterable<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            PlayerFlightState state = PlayerFlightStateManager.get(player);
            if (state != null && state.isGliding()) {
                disableGliding(player, state);
            }
        }
    }

    /**
     * Load gliding state from persistent storage on player login
     */
    public static boolean loadGlideState(ServerPlayer player) {
        // Unknown players default to not gliding. The map lives only in memory, so it is empty
        // again after a server restart.
        return persistentGlideState.getOrDefault(player.getUUID(), false);
    }

    /**
     * Clear persistent state for a player
     */
    public static void clearPersistentState(ServerPlayer player) {
        // Removes the entry, so a later load returns the default false.
        persistentGlideState.remove(player.getUUID());
    }
}
