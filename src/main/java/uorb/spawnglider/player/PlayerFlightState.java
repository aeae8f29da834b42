/*
 * Holds one server player's glide flag, whether a boost rocket session is open, and a copy of the
 * item that sat in the last hotbar slot before rockets replaced it. PlayerFlightStateManager
 * creates one per player, and BoostRocketManager reads and writes the session flag and the backup.
 */
package uorb.spawnglider.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * 玩家飞行状态
 * 集中管理每个玩家的滑翔、火箭、物品备份等状态
 */
public class PlayerFlightState {
    private final ServerPlayer player;
    private boolean isGliding;
    private boolean hasBoostRocketSession;
    private ItemStack backupLastSlotItem;

    public PlayerFlightState(ServerPlayer player) {
        this.player = player;
        this.isGliding = false;
        this.hasBoostRocketSession = false;
        this.backupLastSlotItem = ItemStack.EMPTY;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public boolean isGliding() {
        return isGliding;
    }

    public void setGliding(boolean gliding) {
        this.isGliding = gliding;
    }

    public boolean hasBoostRocketSession() {
        return hasBoostRocketSession;
    }

    public void setBoostRocketSession(boolean hasSession) {
        this.hasBoostRocketSession = hasSession;
    }

    public ItemStack getBackupLastSlotItem() {
        return backupLastSlotItem;
    }

    public void setBackupLastSlotItem(ItemStack backupLastSlotItem) {
        // A copy is stored so later changes to the live inventory stack cannot alter the backup,
        // and null is stored as the empty stack.
        this.backupLastSlotItem = backupLastSlotItem != null ? backupLastSlotItem.copy() : ItemStack.EMPTY;
    }

    public void clearBackupLastSlotItem() {
        this.backupLastSlotItem = ItemStack.EMPTY;
    }
}
