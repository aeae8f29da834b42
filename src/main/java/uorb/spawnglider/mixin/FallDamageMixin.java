package uorb.spawnglider.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import uorb.spawnglider.flight.GlideManager;

/**
 * Mixin to prevent fall damage when player is gliding
 */
@Mixin(LivingEntity.class)
public class FallDamageMixin {

    /**
     * Cancel fall damage if player is gliding
     * This method is called on any living entity fall damage
     */
    @Inject(
            method = "causeFallDamage",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onCauseFallDamage(double distance, float damageMultiplier, DamageSource source, CallbackInfoReturnable<Boolean> cir) {
        // Mixin cast: at runtime this is the LivingEntity being injected into.
        LivingEntity entity = (LivingEntity) (Object) this;
        // Client-side entities never have their fall damage cancelled here.
        if (!(entity.level() instanceof ServerLevel)) {
            return; // Only process on server side
        }

        // Only process for ServerPlayers
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        // Returning false from HEAD cancels the whole fall-damage calculation, so a gliding player
        // takes no fall damage at all, whatever the distance.
        if (GlideManager.shouldPlayerGlide(player)) {
            cir.setReturnValue(false);
        }
    }
}
