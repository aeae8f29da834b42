// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.world.entity.player;

/** The client's last reported input; only the jump key matters here. */
public record Input(boolean jump) {
}
