// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();

    public Player(Level level, UUID uuid) {
        super(level, uuid);
    }

    @Override
    public void tick() {
        super.tick();
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /** Uses the item in a slot: a firework rocket used while fall flying boosts and is consumed by one. */
    public boolean useItem(int slot) {
        ItemStack stack = inventory.getItem(slot);
        if (stack.getItem() != Items.FIREWORK_ROCKET || !isFallFlying()) {
            return false;
        }
        // Always shrinks here; in the real game creative players keep the rocket.
        stack.shrink(1);
        return true;
    }
}
