/*
 * Builds the operator-only /spawnglider command tree, where each subcommand's parsed arguments are
 * handed to a private handler that edits the shared Configuration object held by ConfigManager and
 * persists it. Every setter follows the same order: fetch the live configuration, assign the field
 * in place, save the whole object to disk, then report to the caller. Handlers return 1 on success
 * and 0 when an exception was caught and reported. Disabling also clears glide state for the
 * players online at that moment.
 */
package uorb.spawnglider.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permission;
import net.minecraft.server.permissions.PermissionLevel;
import net.minecraft.world.phys.Vec3;

import uorb.spawnglider.config.ConfigManager;
import uorb.spawnglider.config.Configuration;
import uorb.spawnglider.flight.GlideManager;

/**
 * Handles the /spawnglider command system.
 * Provides commands for configuring the spawn glider area and rocket settings.
 */
public class SpawnGliderCommand {

    /**
     * Registers all commands with the command dispatcher.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher,
                              CommandBuildContext registryAccess) {
        // The requires predicate sits on the root literal, so any source below command level 2
        // cannot see or run any subcommand, because Brigadier checks it before descending.
        dispatcher.register(Commands.literal("spawnglider")
                .requires(source -> source.permissions().hasPermission(
                        new Permission.HasCommandLevel(PermissionLevel.byId(2))))
                .then(Commands.literal("setcenter")
                        .then(Commands.argument("pos", Vec3Argument.vec3())
                                .executes(context -> {
                                    // Relative and local coordinates are resolved against the
                                    // source's position, so "~ ~10 ~" run by a player at 5, 64, 5
                                    // yields 5, 74, 5. Integer x and z values typed without a
                                    // decimal point are centered on the block, so "10 100 10"
                                    // becomes 10.5, 100, 10.5.
                                    Vec3 pos = Vec3Argument.getVec3(context, "pos");
                                    return executeSetCenter(context.getSource(), pos.x, pos.y, pos.z);
                                })))
                .then(Commands.literal("setradius")
                        .then(Commands.argument("radius", DoubleArgumentType.doubleArg(0.1))
                                .executes(context -> {
                                    // The doubleArg(0.1) bound is enforced by the parser, so zero
                                    // or negative radii are rejected before this handler runs; 0.1
                                    // is the smallest area accepted.
                                    double radius = DoubleArgumentType.getDouble(context, "radius");
                                    return executeSetRadius(context.getSource(), radius);
                                })))
                .then(Commands.literal("enable")
                        .executes(context -> executeEnable(context.getSource())))
                .then(Commands.literal("disable")
                        .executes(context -> executeDisable(context.getSource())))
                .then(Commands.literal("info")
                        .executes(context -> executeInfo(context.getSource())))
                .then(Commands.literal("setboostcount")
                        .then(Commands.argument("count", IntegerArgumentType.integer(1))
                                .executes(context -> {
                                    // integer(1) keeps the count at 1 or more at parse time.
                                    int count = IntegerArgumentType.getInteger(context, "count");
                                    return executeSetBoostCount(context.getSource(), count);
                                })))
                .then(Commands.literal("setboostduration")
                        .then(Commands.argument("duration", IntegerArgumentType.integer(1))
                                .executes(context -> {
                                    // As with the count, a duration below 1 is rejected during
                                    // parsing.
                                    int duration = IntegerArgumentType.getInteger(context, "duration");
                                    return executeSetBoostDuration(context.getSource(), duration);
                                })))
                .then(Commands.literal("setglow")
                        .then(Commands.argument("enabled", BoolArgumentType.bool())
                                .executes(context -> {
                                    boolean enabled = BoolArgumentType.getBool(context, "enabled");
                                    return executeSetGlow(context.getSource(), enabled);
                                })))
                .then(Commands.literal("reload")
                        .executes(context -> executeReload(context.getSource())))
        );
    }

    /**
     * Sets the center of the spawn glider area.
     */
    private static int executeSetCenter(CommandSourceStack source, double x, double y, double z) {
        try {
            Configuration config = ConfigManager.getConfiguration();
            // The configuration is mutated in place, so the tick and flight code reading the same
            // object sees the new center immediately, before the save below runs.
            config.centerX = x;
            config.centerY = y;
            config.centerZ = z;

            // The save writes every field of the current object. If it throws, the fields set
            // above stay changed in memory while the file keeps the old values, and the handler
            // returns 0.
            ConfigManager.saveConfiguration();
            // The true flag also broadcasts the message to other operators and the server log. The
            // supplier builds the text only when it is actually sent.
            source.sendSuccess(
                    () -> Component.literal("§aSpawn Glider center set to: §6" + x + ", " + y + ", " + z),
                    true);
            // A return value of 1 is the command's result, and 0 from the catch branch signals
            // failure to callers such as execute store.
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cFailed to set center: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Sets the radius of the spawn glider area.
     */
    private static int executeSetRadius(CommandSourceStack source, double radius) {
        try {
            Configuration config = ConfigManager.getConfiguration();
            // validate is not called here, because the parser's 0.1 minimum already excludes the
            // values it would replace.
            config.radius = radius;

            ConfigManager.saveConfiguration();
            source.sendSuccess(() -> Component.literal("§aSpawn Glider radius set to: §6" + radius), true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cFailed to set radius: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Sets the number of boost rockets.
     */
    private static int executeSetBoostCount(CommandSourceStack source, int count) {
        try {
            Configuration config = ConfigManager.getConfiguration();
            // This takes effect for later reads at once, with the same in-memory ordering as the
            // other setters.
            config.boostRocketCount = count;

            ConfigManager.saveConfiguration();
            source.sendSuccess(
                    () -> Component.literal("§aSpawn Glider boost rocket count set to: §6" + count),
                    true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cFailed to set boost rocket count: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Sets the flight duration of boost rockets.
     */
    private static int executeSetBoostDuration(CommandSourceStack source, int duration) {
        try {
            Configuration config = ConfigManager.getConfiguration();
            config.boostRocketFlightDuration = duration;

            ConfigManager.saveConfiguration();
            source.sendSuccess(
                    () -> Component.literal("§aSpawn Glider boost rocket duration set to: §6" + duration),
                    true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cFailed to set boost rocket duration: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Sets whether glow is enabled.
     */
    private static int executeSetGlow(CommandSourceStack source, boolean enabled) {
        try {
            Configuration config = ConfigManager.getConfiguration();
            // glowEnabled is saved to JSON and shown by info, but it does not appear in
            // Configuration.toString.
            config.glowEnabled = enabled;

            ConfigManager.saveConfiguration();
            source.sendSuccess(
                    () -> Component.literal("§aSpawn Glider glow enabled set to: §6" + enabled),
                    true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cFailed to set glow enabled: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Enables the spawn glider functionality.
     */
    private static int executeEnable(CommandSourceStack source) {
        try {
            Configuration config = ConfigManager.getConfiguration();
            // Only the flag changes, so the stored center, radius and rocket settings are kept for
            // the next disable/enable cycle.
            config.enabled = true;

            ConfigManager.saveConfiguration();
            source.sendSuccess(() -> Component.literal("§aSpawn Glider §benabled§a."), true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cFailed to enable: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Disables the spawn glider functionality and resets all glide states.
     */
    private static int executeDisable(CommandSourceStack source) {
        try {
            Configuration config = ConfigManager.getConfiguration();
            config.enabled = false;

            // Saving happens before the reset, so if the write throws, execution jumps to the
            // catch and players keep their glide state even though the flag is already false in
            // memory.
            ConfigManager.saveConfiguration();

            // Reset all players' glide states when disabled
            if (source.getServer() != null) {
                // Only players currently on the player list are passed in.
                GlideManager.resetAllPlayersGlide(source.getServer().getPlayerList().getPlayers());
            }

            source.sendSuccess(() -> Component.literal("§aSpawn Glider §cdisabled§a."), true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cFailed to disable: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Shows information about the current spawn glider configuration.
     */
    private static int executeInfo(CommandSourceStack source) {
        // There is no try here because nothing below throws a checked exception. getConfiguration
        // initializes the configuration lazily if it has not been loaded yet.
        Configuration config = ConfigManager.getConfiguration();

        String enabledStatus = config.enabled ? "§aEnabled" : "§cDisabled";

        // The false flag limits this message to the caller, unlike the setters, which broadcast to
        // operators.
        source.sendSuccess(() -> Component.literal(
                "\n§6=== Spawn Glider Info ===" +
                        "\n§bStatus: §r" + enabledStatus +
                        "\n§bCenter: §r" + config.centerX + ", " + config.centerY + ", " + config.centerZ +
                        "\n§bRadius: §r" + config.radius +
                        "\n§bBoost Rocket Count: §r" + config.boostRocketCount +
                        "\n§bBoost Rocket Duration: §r" + config.boostRocketFlightDuration +
                        "\n§bGlow Enabled: §r" + (config.glowEnabled ? "Enabled" : "Disabled") +
                        "\n§6=========================="),
                false);
        return 1;
    }

    /**
     * Reloads the configuration from disk.
     */
    private static int executeReload(CommandSourceStack source) {
        try {
            // ConfigManager.reload handles I/O errors itself, so only unchecked exceptions, such
            // as an IllegalStateException when no config file path has been set, reach this catch.
            // A successful load replaces the configuration object, and because each handler calls
            // getConfiguration again, none of them holds the old one.
            ConfigManager.reload();
            source.sendSuccess(() -> Component.literal("§aSpawn Glider configuration reloaded."), true);
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cFailed to reload configuration: " + e.getMessage()));
            return 0;
        }
    }
}
