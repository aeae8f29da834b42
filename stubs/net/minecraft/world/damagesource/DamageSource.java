// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.world.damagesource;

public class DamageSource {
    public static final DamageSource FALL = new DamageSource();
}
