/*
 * Stand-in for Minecraft's GUI drawing context (the game cannot be had here). It draws without a
 * GPU into a java.awt image of the GUI-scaled window size (times a pixel scale), honouring the
 * scissor stack and ARGB alpha, so what a screen shows can be saved as a PNG.
 */
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;

public class GuiGraphicsExtractor {
    private final int guiWidth;
    private final int guiHeight;
    private final BufferedImage image;
    private final Graphics2D g;
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        this(guiWidth, guiHeight, 2);
    }

    public GuiGraphicsExtractor(int guiWidth, int guiHeight, int scale) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        this.image = new BufferedImage(guiWidth * scale, guiHeight * scale, BufferedImage.TYPE_INT_ARGB);
        this.g = image.createGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.scale(scale, scale);
        g.setComposite(AlphaComposite.SrcOver);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    public int guiWidth() {
        return guiWidth;
    }

    public int guiHeight() {
        return guiHeight;
    }

    /** The drawn frame (what the screenshot key saves). */
    public BufferedImage getImage() {
        return image;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        Rectangle r = new Rectangle(x1, y1, Math.max(0, x2 - x1), Math.max(0, y2 - y1));
        if (!scissors.isEmpty()) r = r.intersection(scissors.peek());
        scissors.push(r);
        g.setClip(r);
    }

    public void disableScissor() {
        if (!scissors.isEmpty()) scissors.pop();
        g.setClip(scissors.isEmpty() ? null : scissors.peek());
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        if (text == null || text.isEmpty()) return x;
        // A colour with no alpha byte is drawn opaque, as the game does.
        int argb = (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
        g.setFont(font.awtFont);
        g.setColor(new Color(argb, true));
        g.drawString(text, x, y + 7);
        return x + font.width(text);
    }

    /** A component's own colour wins over the colour passed in. */
    public int drawString(Font font, Component text, int x, int y, int color) {
        TextColor own = text.getStyle().getColor();
        return drawString(font, text.getString(), x, y, own != null ? (color & 0xFF000000) | (own.getValue() & 0xFFFFFF) : color);
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        drawString(font, text, centerX - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, String text, int centerX, int y, int color) {
        drawString(font, text, centerX - font.width(text) / 2, y, color);
    }
}
