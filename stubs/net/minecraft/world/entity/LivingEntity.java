// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health = 20.0F;
    private double fallDistance;
    private boolean fallFlying;

    public LivingEntity(Level level, UUID uuid) {
        super(level, uuid);
    }

    /** The engine ends fall flying on its own: no one wears an elytra in the stand-in. */
    @Override
    public void tick() {
        super.tick();
        fallFlying = false;
    }

    /** A movement as the client reports it: falling adds up, and the landing applies fall damage. */
    public void move(double x, double y, double z, boolean onGround) {
        if (y < getY()) {
            fallDistance += getY() - y;
        }
        setPos(x, y, z);
        setOnGround(onGround);
        if (onGround) {
            if (fallDistance > 0) {
                causeFallDamage(fallDistance, 1.0F, DamageSource.FALL);
            }
            fallDistance = 0;
        }
    }

    /** One point of damage for each block fallen beyond three. */
    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0) * damageMultiplier);
        if (damage <= 0) {
            return false;
        }
        // Fall damage cuts health directly here; the real game applies it through hurt, where
        // armor, effects and invulnerability can change it.
        health = Math.max(0.0F, health - damage);
        return true;
    }

    public float getHealth() {
        return health;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    public void startFallFlying() {
        fallFlying = true;
    }

    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean removeEffect(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public Collection<MobEffect> getActiveEffects() {
        return effects.keySet();
    }
}
