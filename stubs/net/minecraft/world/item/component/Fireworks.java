// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.world.item.component;

import java.util.List;

public record Fireworks(int flightDuration, List<?> explosions) {
}
