/*
 * Turns on a client "toggle mode" in which pressing a bound key latches it down until pressed
 * again, and shows the state on the HUD. A per-tick handler drains clicks from the mod's two
 * bindings, then, while the mode is on, flips each pressed mapping in and out of the shared locked
 * set. At the end of each tick it forces every locked mapping down and releases the ones dropped
 * since the previous tick. Opposite movement directions exclude each other. The mode switches
 * itself off five minutes after the last latch change. The mouse mixin edits the same static set.
 */
package dev.dominator.keylatch.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Font;
import net.minecraft.resources.Identifier;

public class KeyLatchClient implements ClientModInitializer {
    /**
     * Whether toggle mode is on; the mouse mixin also reads this.
     */
    public static boolean isKeyLocked = false;
    public static boolean isCameraLocked = false;
    public static KeyMapping toggleKeyLockBind;
    public static KeyMapping toggleCameraBind;
    /**
     * Mappings currently latched down; shared with the mouse mixin and the HUD.
     */
    public static Set<KeyMapping> locked = new HashSet<>();
    /**
     * The mod's own bindings, which are skipped when latching so the mode can always be toggled.
     */
    public static Set<KeyMapping> blacklisted;
    /**
     * Milliseconds of the last latch change or mode start, used as the base for the five-minute
     * timeout.
     */
    public static long lastLatchTime = 0;

    /**
     * Kept as last computed between refreshes, and empty until the first refresh.
     */
    private static HashSet<KeyMapping> uniqueKeys = new HashSet<>();
    /**
     * What was forced down on the previous tick, so mappings that left `locked` can be released.
     */
    private static Set<KeyMapping> held = new HashSet<>();

    @Override
    public void onInitializeClient() {
        toggleKeyLockBind = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.keylatch.toggle_key_lock", InputConstants.Type.KEYSYM, InputConstants.KEY_L, KeyMapping.Category.GAMEPLAY)
        );
        toggleCameraBind = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.keylatch.toggle_camera", InputConstants.Type.KEYSYM, InputConstants.KEY_P, KeyMapping.Category.GAMEPLAY)
        );

        // Built after registration; before it, both binding fields are null.
        blacklisted = Set.of(toggleKeyLockBind, toggleCameraBind);

        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            if (client.player == null) return;

            // Draining every queued click means two presses in one tick cancel out.
            while (toggleCameraBind.consumeClick()) {
                isCameraLocked = !isCameraLocked;
            }

            // Every toggle clears `locked`, so each session starts empty. On enable, the pending
            // clicks of all mappings are drained so presses made before the toggle don't latch
            // keys at once.
            while (toggleKeyLockBind.consumeClick()) {
                locked.clear();
                isKeyLocked = !isKeyLocked;
                if (isKeyLocked) {
                    lastLatchTime = System.currentTimeMillis();
                    for (KeyMapping key : client.options.keyMappings) {
                        while (key.consumeClick()) {
                        }
                    }
                }
            }

            if (isKeyLocked) {
                // Once per second, keep only the first mapping for each key name
                if (client.level.getGameTime() % 20 == 0) {
                    // Cleared first so that mappings rebound since the last refresh drop out. Of
                    // several mappings whose bound keys share a display name, the merge keeps the
                    // one earliest in the options array; the rest are never latched by this loop.
                    uniqueKeys.clear();
                    uniqueKeys.addAll(
                            Arrays.stream(
                                            client.options.keyMappings
                                    )
                                    .collect(Collectors.toMap(
                                            (mapping) -> mapping.getTranslatedKeyMessage().getString(),
                                            (mapping) -> mapping,
                                            (m, m2) -> m,
                                            HashMap::new
                                    ))
                                    .values()
                    );
                }
                for (KeyMapping key : uniqueKeys) {
                    if (blacklisted.contains(key)) continue;

                    while (key.consumeClick()) {
                        // Each press flips membership, e.g. forward pressed once latches and
                        // pressed again releases.
                        if (locked.contains(key)) {
                            locked.remove(key);
                        } else {
                            // Latching forward drops backward, so pressing forward then backward
                            // leaves only backward held.
                            KeyMapping conflict = getConflictingKey(key, client.options);
                            if (conflict != null) {
                                locked.remove(conflict);
                            }
                            locked.add(key);
                        }
                        // Updated on every latch and unlatch, so the timeout counts from the last
                        // change.
                        lastLatchTime = System.currentTimeMillis();
                    }
                }
                // Release everything after five minutes
                if (lastLatchTime + (5 * 60000) < System.currentTimeMillis()) {
                    // Clearing here lets the release step below let go of every held key on this
                    // same tick.
                    locked.clear();
                    isKeyLocked = false;
                }
            }

            // Hold the latched keys, let go of the ones no longer latched
            held.removeAll(locked);
            // After the removeAll, `held` contains only mappings latched last tick but not now,
            // and these are set up. The latched ones are set down again every tick.
            held.forEach((key) -> key.setDown(false));
            locked.forEach((key) -> key.setDown(true));
            // A copy, so later edits to `locked` are compared against this tick's state.
            held = new HashSet<>(locked);
        });

        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                Identifier.fromNamespaceAndPath("keylatch", "status_hud"),
                (graphics, deltaTracker) -> {
                    Minecraft minecraft = Minecraft.getInstance();
                    // Nothing is drawn while the GUI is hidden or any screen is open.
                    if (minecraft.options.hideGui || minecraft.screen != null) return;

                    Font font = minecraft.font;
                    int x = 5;
                    // Lines stack upward from 15 pixels above the bottom, moving 12 per line.
                    int y = minecraft.getWindow().getGuiScaledHeight() - 15;

                    if (isCameraLocked) {
                        graphics.text(font, "Camera: LOCKED", x, y, 0xFFFF5555, true);
                        y -= 12;
                    }

                    if (isKeyLocked) {
                        if (!locked.isEmpty()) {
                            for (KeyMapping key : locked) {
                                String keyName = key.getTranslatedKeyMessage().getString();

                                graphics.text(font, "- " + keyName, x + 5, y, 0xFFFFFF55, true);
                                y -= 12;
                            }
                            // Drawn after the entries because y climbs, which puts the header
                            // above the list.
                            graphics.text(font, "Locked Keys:", x, y, 0xFFFFFFFF, true);
                            y -= 12;
                        }

                        graphics.text(font, "Toggle Mode: ON", x, y, 0xFF55FF55, true);
                    }
                }
        );
    }

    /**
     * Matches by identity and returns the opposite movement mapping, or null for any other
     * mapping.
     */
    private static KeyMapping getConflictingKey(KeyMapping key, Options options) {
        if (key == options.keyUp) return options.keyDown;
        if (key == options.keyDown) return options.keyUp;
        if (key == options.keyLeft) return options.keyRight;
        if (key == options.keyRight) return options.keyLeft;
        return null;
    }
}
