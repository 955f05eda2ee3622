// Stand-in for Minecraft's GuiGraphicsExtractor.
package net.minecraft.client.gui;

public interface GuiGraphicsExtractor {
    void text(Font font, String text, int x, int y, int color, boolean shadow);
}
