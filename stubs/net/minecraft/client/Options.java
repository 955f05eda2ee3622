// Stand-in for Minecraft's Options.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;

public class Options {
    /**
     * Attack is a KEYSYM mapping here, while Minecraft binds it to a mouse button.
     */
    public final KeyMapping keyAttack = mapping(0);
    public final KeyMapping keyUp = mapping(87);
    public final KeyMapping keyLeft = mapping(65);
    public final KeyMapping keyDown = mapping(83);
    public final KeyMapping keyRight = mapping(68);
    public final KeyMapping[] keyMappings = Stream.concat(
            Stream.of(keyAttack, keyUp, keyLeft, keyDown, keyRight),
            KeyMappingHelper.REGISTERED.stream()
    ).toArray(KeyMapping[]::new);
    public boolean hideGui;

    private static KeyMapping mapping(int key) {
        return new KeyMapping("", InputConstants.Type.KEYSYM, key, KeyMapping.Category.GAMEPLAY);
    }
}
