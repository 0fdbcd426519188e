/*
 * Stand-in for Minecraft's Button and its builder (the game cannot be had here): a clickable box
 * with a centred label that calls its OnPress when clicked or when Enter/Space is pressed on it.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Mouse clicks reach onPress through AbstractWidget's checks, keys through keyPressed; unlike the
 * game's button, it has no tooltip or narration.
 */
public class Button extends AbstractWidget {
    protected final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void onPress() {
        onPress.onPress(this);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        onPress();
    }

    /**
     * Unlike the game's button, which leaves focus to the screen, this one also requires its own
     * focus flag.
     */
    @Override
    public boolean keyPressed(KeyEvent event) {
        // GLFW Enter, Space and keypad Enter
        if (!active || !visible || !isFocused()) return false;
        if (event.key() != 257 && event.key() != 32 && event.key() != 335) return false;
        playDownSound(Minecraft.getInstance().getSoundManager());
        onPress();
        return true;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY();
        // Flat colours stand in for the game's button sprites.
        int bg = !active ? 0xFF2A2A2A : isHovered() || isFocused() ? 0xFF5A5A66 : 0xFF3C3C44;
        g.fill(x, y, x + width, y + height, bg);
        g.renderOutline(x, y, width, height, isHovered() && active ? 0xFFFFFFFF : 0xFF000000);
        var font = Minecraft.getInstance().font;
        g.drawCenteredString(font, getMessage(), x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder bounds(int x, int y, int width, int height) {
            return pos(x, y).size(width, height);
        }

        public Button build() {
            return new Button(x, y, width, height, message, onPress);
        }
    }
}
