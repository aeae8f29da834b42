/*
 * Tags firework rocket stacks with a flag and a slot number in their custom data component, and
 * later tests for or strips that tag. isMarked looks only at the component, so a marked stack is
 * recognised by its data wherever it sits in the inventory.
 */
package uorb.spawnglider.rocket;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

/**
 * 火箭标记工具类
 * 用于标记和识别临时火箭(CustomData)
 */
public class RocketMarker {
    private static final Map<ItemStack, String> markedRockets = new WeakHashMap<>();
    public static final String MARKER_KEY = "SpawnGlider_TempRocket";

    /**
     * 标记一个火箭为临时火箭，并记录其锁定槽位
     */
    public static void mark(ItemStack stack, int slot) {
        // Anything other than a firework rocket is ignored, so mark never tags other items.
        if (stack == null || stack.getItem() != Items.FIREWORK_ROCKET) {
            return;
        }
        markedRockets.put(stack, MARKER_KEY);
        
        // CustomData.update edits a copy of the existing tag and writes it back, so any other
        // custom keys on the stack stay in place.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.putBoolean(MARKER_KEY, true);
            tag.putInt("lock_slot", slot);
        });
    }
    
    @Deprecated
    public static void mark(ItemStack stack) {
        mark(stack, -1);
    }

    /**
     * 检查一个火箭是否被标记为临时火箭
     * 仅通过 CustomData 检查
     */
    public static boolean isMarked(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        if (stack.getItem() != Items.FIREWORK_ROCKET) {
            return false;
        }

        CustomData customData = 
            stack.get(DataComponents.CUSTOM_DATA);
        if (customData == null) return false;

        // copyTag returns a copy, so reading here does not change the stack.
        CompoundTag tag = customData.copyTag();
        // Only the key's presence counts, not the boolean stored under it.
        return tag != null && tag.contains(MARKER_KEY);
    }

    /**
     * 移除火箭的标记
     */
    public static void unmark(ItemStack stack) {
        if (stack == null) return;
        markedRockets.remove(stack);
        
        // Removes both keys that mark writes and leaves any other custom data keys on the stack.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.remove(MARKER_KEY);
            tag.remove("lock_slot");
        });
    }
}
