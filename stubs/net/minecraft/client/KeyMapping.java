// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class KeyMapping {
    public enum Category { GAMEPLAY }

    public final int key;
    public int clickCount;
    private boolean down;

    /**
     * Name, type and category are dropped.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.key = key;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    /**
     * Compares codes without checking the input type, unlike Minecraft.
     */
    public boolean matchesMouse(MouseButtonEvent event) {
        return key == event.buttonInfo().button();
    }

    public Component getTranslatedKeyMessage() {
        return () -> key < 8 ? "Button " + (key + 1) : String.valueOf((char) key);
    }
}
