// Stand-in for Minecraft's dedicated server start and console (not the real game): one console line a step.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionLevel;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Reads console lines from standard input until "stop" or its end:
 * "/COMMAND" as the console; "join NAME [creative]"; "leave NAME"; "as NAME /COMMAND" as that player, not an
 * operator; "input NAME jump|none"; "move NAME X Y Z ground|air"; "give NAME SLOT ITEM COUNT";
 * "drop NAME SLOT"; "take NAME SLOT"; "use NAME SLOT"; "tick [N]"; "show NAME".
 */
public final class Main {

    /**
     * Unlike Minecraft's Main, which loads a world and starts a dedicated server that ticks by
     * itself about twenty times a second, this runs each console line on the calling thread, and
     * the server ticks only when a tick line asks.
     */
    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reaching stop only ends the loop: nothing is saved and no shutdown runs, unlike
        // Minecraft's stop command.
        for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
            try {
                if (!line.isBlank()) {
                    run(server, line.trim());
                }
            } catch (RuntimeException e) {
                System.out.println("Cannot run '" + line + "': " + e);
            }
        }
    }

    private static void run(MinecraftServer server, String line) {
        if (line.startsWith("/")) {
            server.performCommand(line.substring(1), server.createCommandSourceStack());
            return;
        }
        String[] words = line.split(" +");
        if (words[0].equals("join")) {
            ServerPlayer player = server.getPlayerList().placeNewPlayer(words[1]);
            player.getAbilities().mayfly = words.length > 2 && words[2].equals("creative");
            System.out.println(words[1] + " joined the game");
            return;
        }
        if (words[0].equals("tick")) {
            for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                server.tickServer();
            }
            return;
        }
        ServerPlayer player = server.getPlayerList().getPlayerByName(words[1]);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + words[1] + " is online");
        }
        Inventory inventory = player.getInventory();
        switch (words[0]) {
            case "leave" -> {
                server.getPlayerList().remove(player);
                System.out.println(words[1] + " left the game");
            }
            case "as" -> server.performCommand(line.substring(line.indexOf('/') + 1),
                    new CommandSourceStack(server, new PermissionSet(PermissionLevel.ALL), words[1]));
            case "input" -> player.setLastClientInput(new Input(words[2].equals("jump")));
            case "move" -> player.move(Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), words[5].equals("ground"));
            case "give" -> inventory.setItem(Integer.parseInt(words[2]),
                    new ItemStack(Items.byName(words[3]), Integer.parseInt(words[4])));
            case "drop" -> {
                int slot = Integer.parseInt(words[2]);
                ItemStack dropped = inventory.removeItem(slot, inventory.getItem(slot).getCount());
                System.out.println(words[1] + (dropped.isEmpty() ? " dropped nothing" : " dropped " + dropped));
            }
            case "take" -> {
                Slot slot = new Slot(inventory, Integer.parseInt(words[2]));
                System.out.println(slot.mayPickup(player)
                        ? words[1] + " took " + slot.remove(slot.getItem().getCount())
                        : words[1] + " may not pick up from slot " + words[2]);
            }
            case "use" -> System.out.println(player.useItem(Integer.parseInt(words[2]))
                    ? words[1] + " boosted with a firework rocket" : words[1] + " used nothing");
            case "show" -> show(player);
            default -> throw new IllegalArgumentException("unknown console line");
        }
    }

    private static void show(ServerPlayer player) {
        StringJoiner effects = new StringJoiner(", ", "[", "]");
        for (MobEffect effect : player.getActiveEffects()) {
            effects.add(effect.toString());
        }
        System.out.println(player.getScoreboardName() + " at " + player.getX() + " " + player.getY() + " "
                + player.getZ() + ", on ground: " + player.onGround() + ", fall flying: " + player.isFallFlying()
                + ", health: " + player.getHealth() + ", effects: " + effects);
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (!inventory.getItem(slot).isEmpty()) {
                System.out.println("  slot " + slot + ": " + inventory.getItem(slot));
            }
        }
    }
}
