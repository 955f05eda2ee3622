/*
 * Common mod entry point that holds the mod id and initializes nothing.
 */
package dev.dominator.keylatch;

import net.fabricmc.api.ModInitializer;

public class KeyLatch implements ModInitializer {
	public static final String MOD_ID = "keylatch";

	@Override
	public void onInitialize() {
	}
}
