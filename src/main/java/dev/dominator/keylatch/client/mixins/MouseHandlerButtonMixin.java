/*
 * While toggle mode is on and a player exists, a mouse button press flips the first mapping bound
 * to that button in the shared locked set. The hook runs before the vanilla handler and does not
 * cancel it.
 */
package dev.dominator.keylatch.client.mixins;

import dev.dominator.keylatch.client.KeyLatchClient;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public class MouseHandlerButtonMixin {
    @Inject(
            method = "onButton",
            at = @At("HEAD")
    )
    private void onMouseButton(long handle, MouseButtonInfo rawButtonInfo, int action, CallbackInfo ci) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || !KeyLatchClient.isKeyLocked) return;

        // On press, toggle the first mapping bound to the button
        if (action == 1) {
            for (KeyMapping key : client.options.keyMappings) {
                // A throwaway event wraps the raw button info for the match check.
                if (!key.matchesMouse(new MouseButtonEvent(0, 0, rawButtonInfo))) continue;

                if (KeyLatchClient.locked.contains(key)) {
                    KeyLatchClient.locked.remove(key);
                } else {
                    KeyLatchClient.locked.add(key);
                }
                // Returning after the first match means a button bound to several mappings latches
                // only the earliest in the options array.
                return;
            }
        }
    }
}
