package uorb.spawnglider.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import uorb.spawnglider.event.InventoryActionListener;

/**
 * Blocks picking up from the slot of the player's own inventory whose index is the locked slot 8.
 */
@Mixin(Slot.class)
public class SlotLockMixin {

    /**
     * Prevent items from being picked up from locked slots
     */
    @Inject(method = "mayPickup", at = @At("HEAD"), cancellable = true)
    private void onMayPickup(Player player, CallbackInfoReturnable<Boolean> cir) {
        // Mixin cast to the Slot being injected into.
        Slot slot = (Slot) (Object) this;
        // Only server-side players are restricted; anything else keeps the default result.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        ItemStack item = slot.getItem();
        // An empty slot is never locked, so the lock lookup is skipped.
        if (item.isEmpty()) {
            return;
        }

        // Prevent pickup if it's a locked slot
        if (slot.container == serverPlayer.getInventory()
                && InventoryActionListener.isSlotLocked(serverPlayer, slot.getContainerSlot())) {
            // Uses the container slot index, which is the player inventory's own slot number
            // rather than the menu position.
            cir.setReturnValue(false);
        }
    }

    /**
     * Runs before removal from the slot; currently takes no action
     */
    @Inject(method = "remove", at = @At("HEAD"), cancellable = true)
    private void onRemove(int amount, CallbackInfoReturnable<ItemStack> cir) {
    }
}
