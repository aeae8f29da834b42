// Stand-in for Fabric (not the real Fabric Loader or Fabric API): only what spawn-glider and the stand-in server call.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
