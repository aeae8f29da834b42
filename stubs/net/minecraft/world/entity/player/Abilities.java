// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean mayfly;
}
