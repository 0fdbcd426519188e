package me.telnero.catoapi.gui;

/**
 * Represents a calculated position from anchoring.
 * Typically the top-left corner of the element anchored inside the container.
 */
public record AnchorPoint(int x, int y) {

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /** Returns a new AnchorPoint offset by (dx, dy). */
    public AnchorPoint offset(int dx, int dy) {
        return new AnchorPoint(this.x + dx, this.y + dy);
    }

    /** Returns a new AnchorPoint with a different X. */
    public AnchorPoint withX(int newX) {
        return new AnchorPoint(newX, this.y);
    }

    /** Returns a new AnchorPoint with a different Y. */
    public AnchorPoint withY(int newY) {
        return new AnchorPoint(this.x, newY);
    }
}
