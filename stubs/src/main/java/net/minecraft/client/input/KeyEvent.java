/* Stand-in for Minecraft's key event (the game cannot be had here): GLFW key, scancode, modifiers. */
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
}
