/* Stand-in for the game window (blaze3d), which cannot be had here: a fixed GUI-scaled size. */
package com.mojang.blaze3d.platform;

public class Window {
    private final int guiScaledWidth;
    private final int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return guiScaledHeight;
    }

    /** The native window id the input callbacks name; the stand-in has one window. */
    public long handle() {
        return 1L;
    }
}
