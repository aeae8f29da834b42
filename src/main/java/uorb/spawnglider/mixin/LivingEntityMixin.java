package uorb.spawnglider.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uorb.spawnglider.flight.GlideManager;
import uorb.spawnglider.player.PlayerFlightState;
import uorb.spawnglider.player.PlayerFlightStateManager;
import uorb.spawnglider.rocket.BoostRocketManager;

/**
 * Mixin to detect when player lands and disable gliding
 */
@Mixin(LivingEntity.class)
public class LivingEntityMixin {

    /**
     * This is per-entity instance state for the previous tick's ground contact.
     */
    private boolean wasOnGroundPrevious = false;

    /**
     * Prevents a false landing on the first tick, for example when a player joins or respawns
     * already standing on the ground.
     */
    @Unique
    private boolean spawnglider$groundStateInitialized = false;

    /**
     * Hook the entity tick to detect landing transitions
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        LivingEntity entity = (LivingEntity) (Object) this;
        if (!(entity.level() instanceof ServerLevel)) {
            // Ground state is still recorded on non-server paths so the value stays current.
            wasOnGroundPrevious = entity.onGround();
            return; // Only process on server side
        }

        // Only process for ServerPlayers
        if (!(entity instanceof ServerPlayer player)) {
            wasOnGroundPrevious = entity.onGround();
            return;
        }

        boolean isOnGround = entity.onGround();

        // On the first tick only record the ground state, without treating it as a landing
        if (!spawnglider$groundStateInitialized) {
            // The first server tick only seeds the previous value, so landing cannot fire until a
            // real air-to-ground change is seen.
            wasOnGroundPrevious = isOnGround;
            spawnglider$groundStateInitialized = true;
            return;
        }

        // Detect transition from air to ground
        if (!wasOnGroundPrevious && isOnGround) {
            // Fires only on the air-to-ground edge, not on every tick spent standing.
            PlayerFlightState state = PlayerFlightStateManager.get(player);
            if (state != null && state.isGliding()) {
                GlideManager.disableGliding(player, state);
                // disableGliding already clears the session; this second call runs on the same
                // state right after it.
                BoostRocketManager.clearBoostRocketSession(player, state);
            }
        }

        // Update previous state for next tick
        wasOnGroundPrevious = isOnGround;
    }
}
