// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible,
                             boolean showIcon) {
        // Only the effect is kept; duration, amplifier and flags are dropped.
        this.effect = effect;
    }

    public MobEffect getEffect() {
        return effect;
    }
}
