// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private final String name;
    private Input lastClientInput = new Input(false);

    /** The UUID follows from the name, as on a server in offline mode. */
    public ServerPlayer(ServerLevel level, String name) {
        super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
    }

    @Override
    public void tick() {
        super.tick();
    }

    public String getScoreboardName() {
        // broadcastToAdmins is ignored here; in Minecraft, true also echoes the message to online
        // operators.
        return name;
    }

    public Input getLastClientInput() {
        return lastClientInput;
    }

    public void setLastClientInput(Input input) {
        this.lastClientInput = input;
    }
}
