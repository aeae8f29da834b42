// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;

/** The online players; a leaving player's inventory is kept, as saved player data, for a rejoin. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    /**
     * Kept in memory only, so lost when the process ends; Minecraft writes player data to disk.
     */
    private final Map<UUID, Inventory> savedInventories = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(player -> player.getScoreboardName().equals(name)).findFirst().orElse(null);
    }

    public ServerPlayer placeNewPlayer(String name) {
        ServerPlayer player = new ServerPlayer(server.overworld(), name);
        Inventory saved = savedInventories.remove(player.getUUID());
        if (saved != null) {
            saved.copyTo(player.getInventory());
        }
        players.add(player);
        return player;
    }

    /** The disconnect callback runs first, then the player's data is saved and the player dropped. */
    public void remove(ServerPlayer player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.connection, server);
        savedInventories.put(player.getUUID(), player.getInventory());
        players.remove(player);
    }
}
