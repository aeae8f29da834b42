package uorb.spawnglider.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import uorb.spawnglider.rocket.BoostRocketManager;
import uorb.spawnglider.rocket.RocketMarker;

/**
 * Mixin to prevent Slot 8 from being modified when the locked rocket is present
 */
@Mixin(Inventory.class)
public class InventorySetItemMixin {

    /**
     * Prevent setItem from replacing a locked item in slot 8
     */
    @Inject(
            method = "setItem",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onSetItem(int slot, ItemStack itemStack, CallbackInfo ci) {
        // Mixin cast to the Inventory being injected into.
        Inventory inventory = (Inventory) (Object) this;
        // Only server-side player inventories are guarded.
        if (!(inventory.player instanceof ServerPlayer)) {
            return;
        }

        // Block modifications to slot 8 if the item is locked
        if (slot == BoostRocketManager.LAST_HOTBAR_SLOT) {
            // Writing a marked item into slot 8 is always allowed, so a locked rocket can be
            // replaced or refreshed by another marked one.
            if (RocketMarker.isMarked(itemStack)) {
                return; // Allow setting marked items
            }

            // If trying to replace with a non-marked item, check current slot 8 content
            ItemStack currentItem = inventory.getItem(slot);
            // Any non-marked write, including an empty stack, is dropped silently while slot 8
            // holds a marked item, so the slot keeps its rocket.
            if (!currentItem.isEmpty() && RocketMarker.isMarked(currentItem)) {
                // Slot 8 contains a marked item, prevent replacement
                ci.cancel();
            }
        }
    }

    /**
     * Prevent removeItem from removing the locked item
     */
    @Inject(
            method = "removeItem(II)Lnet/minecraft/world/item/ItemStack;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onRemoveItem(int slot, int amount, CallbackInfoReturnable<ItemStack> cir) {
        // Mixin cast to the Inventory being injected into.
        Inventory inventory = (Inventory) (Object) this;
        if (!(inventory.player instanceof ServerPlayer)) {
            return;
        }

        // Prevent removal of locked item in slot 8
        if (slot == BoostRocketManager.LAST_HOTBAR_SLOT) {
            // Only slot 8 is checked; removals from other slots go ahead unchanged.
            ItemStack item = inventory.getItem(slot);
            // Returning an empty stack makes callers see nothing removed while the marked item
            // stays in place.
            if (!item.isEmpty() && RocketMarker.isMarked(item)) {
                // Return empty stack without removing
                cir.setReturnValue(ItemStack.EMPTY);
            }
        }
    }
}
