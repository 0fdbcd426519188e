/*
 * Stand-in for Minecraft's Font (the game cannot be had here): measures text in GUI pixels with a
 * java.awt font of the game's line height, which GuiGraphicsExtractor also draws with.
 */
package net.minecraft.client.gui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private final Graphics2D measure;

    public Font() {
        measure = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        measure.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        measure.setFont(awtFont);
    }

    public int width(String text) {
        if (text == null || text.isEmpty()) return 0;
        return (int) Math.ceil(measure.getFontMetrics().getStringBounds(text, measure).getWidth());
    }

    public int width(Component text) {
        return width(text == null ? "" : text.getString());
    }

    /** The longest start of the text that fits in the given width. */
    public String plainSubstrByWidth(String text, int maxWidth) {
        int end = text.length();
        while (end > 0 && width(text.substring(0, end)) > maxWidth) end--;
        return text.substring(0, end);
    }
}
