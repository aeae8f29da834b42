// Stand-in for Fabric (not the real Fabric Loader or Fabric API): only what spawn-glider and the stand-in server call.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The config folder of the folder the server was started in. */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }
}
