/*
 * Stand-in for Minecraft's EditBox (the game cannot be had here): a one-line text field with a
 * cursor, a length limit and a responder told of every change; it takes typed characters and the
 * editing keys while focused.
 */
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Each change of the value keeps it within the length limit, places the cursor and then tells the
 * responder. Unlike the game's EditBox, it has no selection, text filter, clipboard keys or
 * horizontal scrolling.
 */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private boolean editable = true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) setValue(value.substring(0, maxLength));
    }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = value.length();
        onValueChange();
    }

    public String getValue() {
        return value;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public int getCursorPosition() {
        return cursorPos;
    }

    public void setCursorPosition(int pos) {
        cursorPos = Math.max(0, Math.min(value.length(), pos));
    }

    public void insertText(String text) {
        String room = text.substring(0, Math.min(text.length(), maxLength - value.length()));
        if (room.isEmpty()) return;
        value = value.substring(0, cursorPos) + room + value.substring(cursorPos);
        cursorPos += room.length();
        onValueChange();
    }

    public void deleteChars(int count) {
        int from = Math.max(0, Math.min(cursorPos, cursorPos + count));
        int to = Math.min(value.length(), Math.max(cursorPos, cursorPos + count));
        if (from == to) return;
        value = value.substring(0, from) + value.substring(to);
        cursorPos = from;
        onValueChange();
    }

    private void onValueChange() {
        if (responder != null) responder.accept(value);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // The 4 matches the inset the text is drawn at; with no scrolling, the measured prefix is
        // always taken from the start of the value.
        setCursorPosition(font.plainSubstrByWidth(value, (int) event.x() - getX() - 4).length());
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!isFocused() || !visible) return false;
        switch (event.key()) {
            case 259 -> { if (editable) deleteChars(-1); }   // Backspace
            case 261 -> { if (editable) deleteChars(1); }    // Delete
            case 263 -> setCursorPosition(cursorPos - 1);    // Left
            case 262 -> setCursorPosition(cursorPos + 1);    // Right
            case 268 -> setCursorPosition(0);                // Home
            case 269 -> setCursorPosition(value.length());   // End
            default -> { return false; }
        }
        return true;
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        if (!isFocused() || !editable || !visible || Character.isISOControl(event.codepoint())) return false;
        insertText(event.codepointAsString());
        return true;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY();
        g.fill(x, y, x + width, y + height, 0xFF000000);
        g.renderOutline(x, y, width, height, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.enableScissor(x + 1, y + 1, x + width - 1, y + height - 1);
        int textY = y + (height - 8) / 2;
        int end = g.drawString(font, value, x + 4, textY, editable ? 0xFFE0E0E0 : 0xFF707070);
        if (isFocused()) {
            int cx = x + 4 + font.width(value.substring(0, cursorPos));
            g.fill(cx, textY - 1, cx + 1, textY + 9, 0xFFD0D0D0);
        } else if (value.isEmpty() && end == x + 4) {
            g.drawString(font, getMessage(), x + 4, textY, 0xFF707070);
        }
        g.disableScissor();
    }
}
