/* Stand-in for Minecraft's mouse button info (the game cannot be had here): GLFW button and modifiers. */
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {
}
