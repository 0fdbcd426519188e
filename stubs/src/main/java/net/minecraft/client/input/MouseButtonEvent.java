/* Stand-in for Minecraft's mouse button event (the game cannot be had here): where and which button. */
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
