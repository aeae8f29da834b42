// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.permissions.PermissionSet;

/** Who runs a command: the console, or a player by name; its messages are printed as they are sent. */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final PermissionSet permissions;
    private final String playerName;

    public CommandSourceStack(MinecraftServer server, PermissionSet permissions, String playerName) {
        this.server = server;
        this.permissions = permissions;
        this.playerName = playerName;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public PermissionSet permissions() {
        return permissions;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        sendSystemMessage(message);
    }

    /** Prints the message as a console shows it, without its formatting codes. */
    public void sendSystemMessage(Component message) {
        String text = message.getString().replaceAll("\u00a7.", "");
        System.out.println(playerName == null ? text : "[to " + playerName + "] " + text);
    }
}
