/* Stand-in for the game's mouse input handler (the game cannot be had here): cursor position, buttons, wheel. */
package net.minecraft.client;

import net.minecraft.client.input.MouseButtonInfo;

public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    private void onMove(long window, double x, double y) {
        xpos = x;
        ypos = y;
    }

    private void onButton(long window, MouseButtonInfo buttonInfo, int action) {
    }

    private void onScroll(long window, double xOffset, double yOffset) {
    }
}
