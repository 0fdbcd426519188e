package me.telnero.catoapi.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/**
 * Small drawing helpers shared by the config screens.
 */
public final class CatoGui {

    private CatoGui() {
    }

    public static void drawText(GuiGraphicsExtractor g, Font font, String text, int x, int y, int color) {
        g.drawString(font, text, x, y, color);
    }

    /**
     * Draws the text at x, or, when it is wider than maxWidth, clipped to maxWidth and sliding back
     * and forth over time so all of it can be read.
     */
    public static void drawScrollingText(GuiGraphicsExtractor g, Font font, Component text, int x, int y, int maxWidth, int color) {
        int textWidth = font.width(text);
        if (textWidth <= maxWidth) {
            g.drawString(font, text, x, y, color);
            return;
        }
        int overflow = textWidth - maxWidth;
        // One pass across the overflow takes at least 3 s, then it comes back.
        double period = Math.max(overflow * 2.0 * 40.0, 6000.0);
        double phase = (System.currentTimeMillis() % (long) period) / period;
        int offset = (int) Math.round(overflow * (1 - Math.abs(phase * 2 - 1)));
        g.enableScissor(x, y - 1, x + maxWidth, y + font.lineHeight + 1);
        g.drawString(font, text, x - offset, y, color);
        g.disableScissor();
    }

    /**
     * Draws a vertical scrollbar: the track, and a thumb sized to the visible share of the content
     * and placed at scrollOffset out of maxScroll. Nothing is drawn when there is nothing to scroll.
     */
    public static void drawScrollbar(GuiGraphicsExtractor g, int x, int y, int width, int height,
                                     int scrollOffset, int maxScroll, int trackColor, int thumbColor) {
        if (maxScroll <= 0 || height <= 0) return;
        g.fill(x, y, x + width, y + height, trackColor);
        int thumbHeight = Math.max(16, (int) ((float) height / (height + maxScroll) * height));
        int thumbY = y + (int) ((long) (height - thumbHeight) * scrollOffset / maxScroll);
        g.fill(x, thumbY, x + width, thumbY + thumbHeight, thumbColor);
    }
}
