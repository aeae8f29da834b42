// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** A player's 36 slots; 0 to 8 are the hotbar. */
public class Inventory {
    public final Player player;
    private final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack removeItem(int slot, int count) {
        ItemStack removed = items[slot].split(count);
        if (items[slot].isEmpty()) {
            items[slot] = ItemStack.EMPTY;
        }
        return removed;
    }

    /** Puts a stack into the first empty slot; with none free it is dropped, which here only prints it. */
    public void placeItemBackInInventory(ItemStack stack) {
        // No merging here; the real game fills partial stacks of the same item before it uses an
        // empty slot.
        for (int i = 0; i < items.length; i++) {
            if (items[i].isEmpty()) {
                setItem(i, stack);
                return;
            }
        }
        System.out.println("dropped " + stack + " from a full inventory");
    }

    /** Copies the slots into another inventory, as saved player data is read back. */
    public void copyTo(Inventory other) {
        for (int i = 0; i < items.length; i++) {
            other.items[i] = items[i].copy();
        }
    }
}
