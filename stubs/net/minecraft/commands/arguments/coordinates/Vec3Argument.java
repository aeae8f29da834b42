// Stand-in for Minecraft (not the real game): only what spawn-glider and the stand-in server call.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

/** Three absolute coordinates. */
public class Vec3Argument implements ArgumentType<Vec3> {

    public static Vec3Argument vec3() {
        return new Vec3Argument();
    }

    public static Vec3 getVec3(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Vec3.class);
    }

    /**
     * Taken as typed; Minecraft's vec3() also accepts ~ and ^, adding 0.5 to x and z written
     * without a point.
     */
    @Override
    public Vec3 parse(StringReader reader) throws CommandSyntaxException {
        double[] coordinates = new double[3];
        for (int i = 0; i < coordinates.length; i++) {
            if (i > 0 && !reader.skipSpace()) {
                throw new CommandSyntaxException("Incomplete (expected 3 coordinates)");
            }
            coordinates[i] = reader.readDouble();
        }
        return new Vec3(coordinates[0], coordinates[1], coordinates[2]);
    }
}
