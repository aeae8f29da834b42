/*
 * Keeps one flight state per player in a static map keyed by UUID and shared across the whole
 * server. getOrCreate is the only way entries are added, so get returns null for a player until
 * getOrCreate has run for them, and again after remove or clear.
 */
package uorb.spawnglider.player;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/**
 * 玩家飞行状态管理器
 * 集中管理所有玩家的飞行状态
 */
public class PlayerFlightStateManager {
    private static final Map<UUID, PlayerFlightState> playerStates = new HashMap<>();

    /**
     * 获取或创建玩家状态
     */
    public static PlayerFlightState getOrCreate(ServerPlayer player) {
        // The state keeps the ServerPlayer passed on the first call, so a later player object with
        // the same UUID reuses that older state.
        return playerStates.computeIfAbsent(player.getUUID(), uuid -> new PlayerFlightState(player));
    }

    /**
     * 获取玩家状态（可能为 null）
     */
    public static PlayerFlightState get(ServerPlayer player) {
        return playerStates.get(player.getUUID());
    }

    /**
     * 移除玩家状态
     */
    public static void remove(ServerPlayer player) {
        playerStates.remove(player.getUUID());
    }

    /**
     * 获取所有状态（用于遍历）
     */
    public static Collection<PlayerFlightState> getAll() {
        return playerStates.values();
    }

    /**
     * 清空所有状态
     */
    public static void clear() {
        playerStates.clear();
    }
}
