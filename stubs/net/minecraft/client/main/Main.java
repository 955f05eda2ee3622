// Stand-in for Minecraft's client main: the game's part for KeyLatch, and the project's start.
package net.minecraft.client.main;

import dev.dominator.keylatch.KeyLatch;
import dev.dominator.keylatch.client.KeyLatchClient;
import dev.dominator.keylatch.client.mixins.MouseHandlerButtonMixin;
import java.lang.reflect.Method;
import java.util.List;
import java.util.TreeMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.MouseButtonInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class Main {
    public final Minecraft minecraft;

    /**
     * The mod is initialised before Minecraft is built, so Options includes the mappings it
     * registered.
     */
    public Main() {
        new KeyLatch().onInitialize();
        new KeyLatchClient().onInitializeClient();
        minecraft = new Minecraft();
    }

    public void press(int key) {
        for (KeyMapping mapping : minecraft.options.keyMappings) {
            if (mapping.key == key) mapping.clickCount++;
        }
    }

    public void click(int button) throws ReflectiveOperationException {
        Method handler = MouseHandlerButtonMixin.class.getDeclaredMethods()[0];
        handler.setAccessible(true);
        handler.invoke(new MouseHandlerButtonMixin(), 0L, new MouseButtonInfo(button, 0), 1, new CallbackInfo());
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            minecraft.level.gameTime++;
            ClientTickEvents.END_CLIENT_TICK.forEach((listener) -> listener.onEndTick(minecraft));
        }
    }

    public List<String> hud() {
        TreeMap<Integer, String> lines = new TreeMap<>();
        for (HudElementRegistry.HudElement element : HudElementRegistry.ELEMENTS) {
            // Text is keyed by y: lines return top to bottom, and a later text at the same y
            // replaces the earlier one.
            element.render((font, text, x, y, color, shadow) -> lines.put(y, text), null);
        }
        return List.copyOf(lines.values());
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Main game = new Main();
        game.press(76);
        game.tick(20);
        game.press(87);
        game.click(0);
        game.tick(1);
        for (KeyMapping mapping : game.minecraft.options.keyMappings) {
            if (mapping.isDown()) System.out.println("Held: " + mapping.getTranslatedKeyMessage().getString());
        }
        game.hud().forEach(System.out::println);
    }
}
