package uorb.spawnglider.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import uorb.spawnglider.rocket.BoostRocketManager;
import uorb.spawnglider.rocket.RocketMarker;

/**
 * Intercepts inventory actions like drops, throws, and quick moves
 * to prevent locked slot items from being removed
 */
public class InventoryActionListener {

    /**
     * Determine if a slot should be locked (item cannot be removed)
     */
    public static boolean isSlotLocked(ServerPlayer player, int slotIndex) {
        // Only lock hotbar slot 8 (index 8)
        if (slotIndex != BoostRocketManager.LAST_HOTBAR_SLOT) {
            // Only slot 8 can ever be locked, so every other index short-circuits without reading
            // the inventory.
            return false;
        }

        ItemStack item = player.getInventory().getItem(slotIndex);
        // The emptiness check runs first so an empty slot 8 never counts as locked.
        return !item.isEmpty() && RocketMarker.isMarked(item);
    }

    /**
     * Check if a drop operation is allowed from a slot
     */
    public static boolean canDropFromSlot(ServerPlayer player, int slotIndex) {
        // Drops are allowed exactly when the slot is not locked; this only answers the question
        // and blocks nothing itself.
        return !isSlotLocked(player, slotIndex);
    }

    /**
     * Check if a quick move (shift-click) operation is allowed from a slot
     */
    public static boolean canQuickMoveSlot(ServerPlayer player, int slotIndex) {
        return !isSlotLocked(player, slotIndex);
    }
}
