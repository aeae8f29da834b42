package uorb.spawnglider.mixin;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uorb.spawnglider.flight.GlideManager;
import uorb.spawnglider.player.PlayerFlightState;
import uorb.spawnglider.player.PlayerFlightStateManager;

/**
 * Mixin to sync persistent gliding state on player tick
 * This ensures the glide state is restored when the player logs in
 */
@Mixin(ServerPlayer.class)
public class PlayerLoginMixin {

    /**
     * Called at the start of each player tick
     * Used for state synchronization
     */
    @Inject(method = "tick", at = @At("HEAD"), cancellable = false)
    private void onPlayerTick(CallbackInfo ci) {
        // Mixin cast to the ServerPlayer being ticked.
        ServerPlayer serverPlayer = (ServerPlayer) (Object) this;
        PlayerFlightState state = PlayerFlightStateManager.get(serverPlayer);

        // Initialize flight state if not yet done
        if (state == null) {
            // A missing state is taken as the first tick after login; later ticks find it and skip
            // this block.
            state = PlayerFlightStateManager.getOrCreate(serverPlayer);

            // Restore persistent gliding state on first tick after login
            if (GlideManager.loadGlideState(serverPlayer)) {
                // Restoring sets only the flag and elytra flight; glow and rockets from
                // enableGliding are not given again.
                state.setGliding(true);
                serverPlayer.startFallFlying();
            }
        }
    }
}
