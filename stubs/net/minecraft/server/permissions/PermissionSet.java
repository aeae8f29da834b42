// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.server.permissions;

/** The permissions of a command source: its command level. */
public record PermissionSet(PermissionLevel level) {

    public boolean hasPermission(Permission permission) {
        return permission instanceof Permission.HasCommandLevel required
                && level.compareTo(required.level()) >= 0;
    }
}
