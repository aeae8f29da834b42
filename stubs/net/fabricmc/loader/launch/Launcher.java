// Stand-in for the loader part of Fabric Loader (not the real loader): starts the stand-in server with the mod.
package net.fabricmc.loader.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

/**
 * Reads every fabric.mod.json on the class path, starts the real Mixin library with the mixin configs they
 * name, loads the game, the stand-ins and the mods through {@link GameClassLoader}, calls the "main"
 * entrypoints, then runs the stand-in server's console.
 */
public final class Launcher {

    public static void main(String[] args) throws Exception {
        List<String> entrypoints = new ArrayList<>();
        List<String> mixinConfigs = new ArrayList<>();
        Enumeration<URL> mods = Launcher.class.getClassLoader().getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject points = mod.getAsJsonObject("entrypoints");
                if (points != null && points.has("main")) {
                    points.getAsJsonArray("main").forEach(name -> entrypoints.add(name.getAsString()));
                }
                if (mod.has("mixins")) {
                    mod.getAsJsonArray("mixins").forEach(name -> mixinConfigs.add(name.getAsString()));
                }
            }
        }

        MixinBootstrap.init();
        mixinConfigs.forEach(Mixins::addConfiguration);
        // Nothing is applied before the environment reaches DEFAULT; gotoPhase is package-private.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        StandInMixinService service = (StandInMixinService) MixinService.getService();
        ClassLoader game = new GameClassLoader(service.createTransformer(), Launcher.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(game);
        for (String name : entrypoints) {
            Object initializer = Class.forName(name, true, game).getConstructor().newInstance();
            initializer.getClass().getMethod("onInitialize").invoke(initializer);
        }
        Class.forName("net.minecraft.server.Main", true, game).getMethod("main", String[].class)
                .invoke(null, (Object) args);
    }
}
