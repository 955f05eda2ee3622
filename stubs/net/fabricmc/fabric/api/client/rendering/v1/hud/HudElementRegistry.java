// Stand-in for Fabric API's HudElementRegistry.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public class HudElementRegistry {
    public static final List<HudElement> ELEMENTS = new ArrayList<>();

    public interface HudElement {
        void render(GuiGraphicsExtractor graphics, Object deltaTracker);
    }

    /**
     * Ignores both identifiers, which Fabric API uses for ordering.
     */
    public static void attachElementBefore(Identifier beforeThis, Identifier id, HudElement element) {
        ELEMENTS.add(element);
    }
}
