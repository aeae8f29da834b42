// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }

    /**
     * Gives Java map text such as {key=true}, not Minecraft's SNBT such as {key:1b}.
     */
    @Override
    public String toString() {
        return tags.toString();
    }
}
