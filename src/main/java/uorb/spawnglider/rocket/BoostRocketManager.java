/*
 * Swaps the last hotbar slot for a stack of marked firework rockets while keeping the displaced
 * item in the player's flight state, then gives that item back when the session ends.
 * giveBoostRockets opens a session. Each call to updatePlayerBoostSession checks the slot and ends
 * the session once it no longer holds a marked rocket. clearBoostRocketSession puts things back.
 * The session flag in PlayerFlightState guards each step, so a second give or a second clear does
 * nothing.
 */
package uorb.spawnglider.rocket;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Fireworks;

import uorb.spawnglider.config.ConfigManager;
import uorb.spawnglider.player.PlayerFlightState;
import uorb.spawnglider.player.PlayerFlightStateManager;

/**
 * 爆炸火箭管理器
 * 负责管理玩家的爆炸火箭状态：发放、维持和清理
 */
public class BoostRocketManager {
    /**
     * Hotbar slots are indices 0 to 8, so 8 is the rightmost one.
     */
    public static final int LAST_HOTBAR_SLOT = 8;

    /**
     * 为玩家发放爆炸火箭
     */
    public static void giveBoostRockets(ServerPlayer player, PlayerFlightState state) {
        // Returning early while a session is open stops a second call from backing up the rockets
        // themselves over the player's real item.
        if (state == null || state.hasBoostRocketSession()) {
            return;
        }

        // 备份原有物品
        ItemStack lastSlotItem = player.getInventory().getItem(LAST_HOTBAR_SLOT);
        if (!lastSlotItem.isEmpty()) {
            state.setBackupLastSlotItem(lastSlotItem.copy());
        } else {
            state.clearBackupLastSlotItem();
        }

        // 清空最后一个快捷栏槽位并放置爆炸火箭
        player.getInventory().setItem(LAST_HOTBAR_SLOT, ItemStack.EMPTY);
        // Count and flight duration come from config, and createBoostRocketStack raises either one
        // to at least 1.
        ItemStack boostRockets = createBoostRocketStack(
                ConfigManager.getConfiguration().boostRocketCount,
                ConfigManager.getConfiguration().boostRocketFlightDuration
        );
        // The stack is marked before it goes into the slot, so updatePlayerBoostSession recognises
        // it on its next check.
        RocketMarker.mark(boostRockets, LAST_HOTBAR_SLOT);
        player.getInventory().setItem(LAST_HOTBAR_SLOT, boostRockets);
        state.setBoostRocketSession(true);
    }

    /**
     * 检测火箭状态
     * 如果最后一个快捷栏槽位的火箭被移动或消耗，立即清理 session
     */
    public static void updatePlayerBoostSession(ServerPlayer player) {
        PlayerFlightState state = PlayerFlightStateManager.get(player);
        if (state == null || !state.hasBoostRocketSession()) {
            return;
        }

        ItemStack lastSlotItem = player.getInventory().getItem(LAST_HOTBAR_SLOT);

        // 槽位为空或不是被标记的火箭
        if (lastSlotItem.isEmpty() || !RocketMarker.isMarked(lastSlotItem)) {
            // Rockets that were moved out, dropped, or replaced by another item end the session at
            // once.
            clearBoostRocketSession(player, state);
            return;
        }

        // 检测火箭是否被消耗完
        if (lastSlotItem.getCount() <= 0) {
            clearBoostRocketSession(player, state);
        }
    }

    /**
     * 清理玩家的爆炸火箭会话
     */
    public static void clearBoostRocketSession(ServerPlayer player, PlayerFlightState state) {
        if (state == null || !state.hasBoostRocketSession()) {
            return;
        }

        // 移除 Marker
        ItemStack lastSlotItem = player.getInventory().getItem(LAST_HOTBAR_SLOT);
        // An item the player put into slot 8 after the rockets left it is theirs and stays there.
        boolean playerItem = !lastSlotItem.isEmpty() && !RocketMarker.isMarked(lastSlotItem);
        if (!lastSlotItem.isEmpty()) {
            RocketMarker.unmark(lastSlotItem);
        }

        // 清空最后一个快捷栏槽位并恢复原有物品
        if (!playerItem) {
            // When the slot is empty or still holds marked rockets, it is emptied, so any unused
            // rockets are taken from the inventory.
            player.getInventory().setItem(LAST_HOTBAR_SLOT, ItemStack.EMPTY);
        }
        ItemStack backup = state.getBackupLastSlotItem();
        if (backup != null && !backup.isEmpty()) {
            // With the player's item in slot 8, the kept item goes back into the rest of the inventory.
            if (playerItem) {
                // Example: the rockets were moved away and a sword was put in slot 8. The
                // backed-up item then goes elsewhere in the inventory instead of replacing the
                // sword.
                player.getInventory().placeItemBackInInventory(backup.copy());
            } else {
                player.getInventory().setItem(LAST_HOTBAR_SLOT, backup.copy());
            }
        }

        state.setBoostRocketSession(false);
        state.clearBackupLastSlotItem();
    }

    /**
     * 创建爆炸火箭物品堆
     */
    private static ItemStack createBoostRocketStack(int count, int flightDuration) {
        // Math.max keeps a config value of 0 or less from making an empty stack or a zero-duration
        // rocket; for example, a count of -5 gives 1 rocket.
        ItemStack firework = new ItemStack(Items.FIREWORK_ROCKET, Math.max(1, count));
        // With an empty explosion list, the rockets carry no firework stars.
        Fireworks fireworks = new Fireworks(Math.max(1, flightDuration), List.of());
        firework.set(DataComponents.FIREWORKS, fireworks);
        return firework;
    }
}
