/*
 * Per-side insets with factories for equal, symmetric and explicit sides, plus the horizontal and
 * vertical totals to take off a container's size.
 */
package me.telnero.catoapi.gui;

/**
 * Space kept free inside a container, per side, in pixels.
 */
public record Padding(int top, int right, int bottom, int left) {

    public static final Padding ZERO = new Padding(0, 0, 0, 0);

    public static Padding all(int all) {
        return new Padding(all, all, all, all);
    }

    public static Padding symmetric(int horizontal, int vertical) {
        // Argument order differs from the record's: symmetric(4, 2) gives top 2, right 4, bottom
        // 2, left 4.
        return new Padding(vertical, horizontal, vertical, horizontal);
    }

    public static Padding of(int top, int right, int bottom, int left) {
        return new Padding(top, right, bottom, left);
    }

    public int horizontal() {
        return left + right;
    }

    public int vertical() {
        return top + bottom;
    }
}
