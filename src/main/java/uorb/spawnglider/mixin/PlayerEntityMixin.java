package uorb.spawnglider.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uorb.spawnglider.config.ConfigManager;
import uorb.spawnglider.flight.GlideManager;
import uorb.spawnglider.player.DoubleJumpDetector;
import uorb.spawnglider.player.PlayerFlightState;
import uorb.spawnglider.player.PlayerFlightStateManager;

/**
 * Mixin to detect double-jump and activate gliding in the player entity
 */
@Mixin(Player.class)
public class PlayerEntityMixin {


    /**
     * Previous-tick values, kept per player, let the detector see edges in jump input and ground
     * contact.
     */
    @Unique
    private boolean spawnglider$lastJumpPressed = false;

    /**
     * Starts true so the first tick acts as if the player had been standing.
     */
    @Unique
    private boolean spawnglider$lastOnGround = true;

    /**
     * Counts consecutive airborne ticks; any tick on the ground resets it to 0.
     */
    @Unique
    private int spawnglider$airTicks = 0;

    /**
     * Intercept the player tick to detect double-jump and activate gliding
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onPlayerTick(CallbackInfo ci) {
        Player player = (Player) (Object) this;
        if (!(player.level() instanceof ServerLevel)) {
            return; // Only process on server side
        }

        // Only process for ServerPlayers
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        // Creates the state on demand, so later code here never sees null.
        PlayerFlightState state = PlayerFlightStateManager.getOrCreate(serverPlayer);
        boolean currentOnGround = serverPlayer.onGround();
        // Uses the last input the client sent; a null input counts as jump not pressed.
        Input input = serverPlayer.getLastClientInput();
        boolean currentJumpPressed = input != null && input.jump();

        // Track air time
        if (currentOnGround) {
            spawnglider$airTicks = 0;
        } else {
            spawnglider$airTicks++;
        }

        // Detect double-jump based on jump input while in the air
        boolean isDoubleJump = DoubleJumpDetector.detectDoubleJump(
                spawnglider$lastJumpPressed,
                currentJumpPressed,
                spawnglider$lastOnGround,
                currentOnGround,
                spawnglider$airTicks
        );

        // Only an ungliding player can start a glide, so repeated double-jumps while gliding do
        // nothing.
        if (isDoubleJump && !state.isGliding()) {
            // Ignore jumps when Creative/Spectator or other flying is normal movement
            if (serverPlayer.getAbilities().mayfly) {
                // This return skips saving the last-tick values, so they stay stale for that tick.
                return;
            }
            // Check if within valid area
            if (ConfigManager.getConfiguration().isWithinArea(
                    serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ())) {
                // Uses the player's current position; a double-jump outside the configured area is
                // ignored.
                GlideManager.enableGliding(serverPlayer, state);
            }
        }

        // Stored last so the next tick compares against this tick's input.
        spawnglider$lastJumpPressed = currentJumpPressed;
        spawnglider$lastOnGround = currentOnGround;
    }
}
