// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** The item registry: one Item per name, made when first named. */
public class Items {
    private static final Map<String, Item> BY_NAME = new HashMap<>();
    public static final Item AIR = byName("air");
    public static final Item FIREWORK_ROCKET = byName("firework_rocket");

    public static Item byName(String name) {
        // Any name gives an item here; the real registry is fixed.
        return BY_NAME.computeIfAbsent(name, Item::new);
    }
}
