/*
 * Client-side entry point whose initializer performs no setup.
 */
package uorb.spawnglider.client;

import net.fabricmc.api.ClientModInitializer;

public class SpawnGliderClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
