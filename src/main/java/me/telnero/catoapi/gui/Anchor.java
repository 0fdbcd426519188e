package me.telnero.catoapi.gui;

import net.minecraft.client.Minecraft;

/**
 * Reference point for aligning a UI element within a container.
 * Each anchor represents a relative position over the X and Y axes: 0.0 = start (left/top), 0.5 = center, 1.0 = end
 * (right/bottom).
 *
 * <p>
 * Usage examples:
 *
 * <pre>
 * Anchor.BOTTOM_RIGHT.resolve(screenW, screenH, elemW, elemH, new Padding(...));
 * </pre>
 */
public enum Anchor {
    TOP_LEFT(0f, 0f),
    TOP_CENTER(0.5f, 0f),
    TOP_RIGHT(1f, 0f),
    CENTER_LEFT(0f, 0.5f),
    CENTER(0.5f, 0.5f),
    CENTER_RIGHT(1f, 0.5f),
    BOTTOM_LEFT(0f, 1f),
    BOTTOM_CENTER(0.5f, 1f),
    BOTTOM_RIGHT(1f, 1f);

    private final float factorX;
    private final float factorY;

    Anchor(float factorX, float factorY) {
        this.factorX = factorX;
        this.factorY = factorY;
    }

    public float getFactorX() {
        return factorX;
    }

    public float getFactorY() {
        return factorY;
    }

    // NOTE: all resolve methods return the element's top-left corner (x,y).

    /**
     * Calculates the top-left corner of an element anchored within a container.
     * - Container starts at (0,0) (top-left).
     * - No padding is applied.
     * - width/height are the dimensions of the element being positioned (not the container).
     */
    public AnchorPoint resolve(int containerWidth, int containerHeight, int width, int height) { return resolve(0, 0,
            containerWidth, containerHeight, width, height, Padding.ZERO, 0, 0); }

    /** As above, with uniform padding. */
    public AnchorPoint resolve(int containerWidth, int containerHeight, int width, int height, int uniformPadding) { return resolve(0, 0, containerWidth, containerHeight,
            width, height, Padding.all(uniformPadding), 0, 0); }

    /** As above, with an explicit Padding object. */
    public AnchorPoint resolve(int containerWidth, int containerHeight, int width, int height, Padding padding) { return resolve(0, 0, containerWidth, containerHeight, width, height, padding, 0, 0); }

    /** Container anchored at origin (containerX, containerY), no padding. */
    public AnchorPoint resolve(int containerX, int containerY, int containerWidth, int containerHeight, int width,
            int height) { return resolve(containerX, containerY, containerWidth, containerHeight, width, height,
            Padding.ZERO, 0, 0); }

    /** As above, with uniform padding. */
    public AnchorPoint resolve(int containerX, int containerY, int containerWidth, int containerHeight, int width,
            int height, int uniformPadding) { return resolve(containerX, containerY, containerWidth, containerHeight,
            width, height, Padding.all(uniformPadding), 0, 0); }

    /** As above, with an explicit Padding object. */
    public AnchorPoint resolve(int containerX, int containerY, int containerWidth, int containerHeight, int width,
            int height, Padding padding) { return resolve(containerX, containerY, containerWidth, containerHeight,
            width, height, padding, 0, 0); }

    /**
     * Central method with container anchored at arbitrary origin (containerX, containerY).
     * Typical use: ui element inside another container (window, panel, etc.)
     *
     * @param containerX     The container's top-left X (in pixels).
     * @param containerY     The container's top-left Y (in pixels).
     * @param containerWidth Container width (in pixels).
     * @param containerHeight Container height (in pixels).
     * @param width          Width of the element being positioned (in pixels).
     * @param height         Height of the element being positioned (in pixels).
     * @param padding        Padding to apply inside the container (can be null if no padding desired).
     * @param offsetX        Offset to apply after alignment (usually for fine tuning (e.g. shadow or small offsets)).
     * @param offsetY        Offset to apply after alignment (usually for fine tuning (e.g. shadow or small offsets)).
     * @return AnchorPoint with the calculated top-left position for the element; can be used directly to render.
     */
    public AnchorPoint resolve(int containerX, int containerY, int containerWidth, int containerHeight, int width,
            int height, Padding padding, int offsetX, int offsetY) {
        Padding pad = padding != null ? padding : Padding.ZERO;

        // Usable area = container origin + padding; width/height reduced by padding.
        int usableX = containerX + pad.left();
        int usableY = containerY + pad.top();
        int usableW = Math.max(0, containerWidth - pad.horizontal());
        int usableH = Math.max(0, containerHeight - pad.vertical());

        // Aligned position: blend start..end according to anchor factor.
        // If usableW == width, the calculation reduces to usableX (left edge).
        // If usableW > width, space is distributed to position the element according to
        // factor (0 = start, 0.5 = center, 1 = end).
        int posX = usableX + Math.round((usableW - width) * factorX) + offsetX;
        int posY = usableY + Math.round((usableH - height) * factorY) + offsetY;

        return new AnchorPoint(posX, posY);
    }

    // -------------------------
    // Screen helpers (use full GUI area)
    // -------------------------

    /**
     * Resolve anchors using the full GUI area (useful for screen-anchored UI).
     * This automatically queries Minecraft.getInstance() GUI size and uses it as containerWidth/containerHeight.
     */
    public AnchorPoint resolveOnScreen(int width, int height, Padding padding) {
        Minecraft mc = Minecraft.getInstance();
        int screenW = mc.getWindow().getGuiScaledWidth();
        int screenH = mc.getWindow().getGuiScaledHeight();
        return resolve(0, 0, screenW, screenH, width, height, padding, 0, 0);
    }

    /**
     * Convenience overload for resolveOnScreen using uniform padding.
     */
    public AnchorPoint resolveOnScreen(int width, int height, int uniformPadding) {
        return resolveOnScreen(width, height, Padding.all(uniformPadding));
    }

    /**
     * Quick resolve on full screen with no padding.
     */
    public AnchorPoint resolveOnScreen(int width, int height) {
        return resolveOnScreen(width, height, Padding.ZERO);
    }

    /**
     * Builder for this Anchor.
     * Example:
     * Anchor.BOTTOM_RIGHT.builder()
     *    .container(screenW, screenH)
     *    .element(width, height)
     *    .padding(8)
     *    .offset(0, -5) // optional fine-tuning
     *    .resolve();
     *
     */
    public Builder builder() {
        return new Builder(this);
    }

    public static class Builder {
        private final Anchor anchor;
        private int containerX = 0, containerY = 0, containerW = 0, containerH = 0;
        private int width = 0, height = 0;
        private Padding padding = Padding.ZERO;
        private int offsetX = 0, offsetY = 0;

        public Builder(Anchor anchor) {
            this.anchor = anchor;
        }

        /**
         * Container defined as (0,0) to (width, height)
         */
        public Builder container(int width, int height) {
            this.containerX = 0;
            this.containerY = 0;
            this.containerW = width;
            this.containerH = height;
            return this;
        }

        /**
         * Container anchored at origin (x, y)
         */
        public Builder container(int x, int y, int width, int height) {
            this.containerX = x;
            this.containerY = y;
            this.containerW = width;
            this.containerH = height;
            return this;
        }

        /**
         * Use full GUI screen as the container
         */
        public Builder onScreen() {
            Minecraft mc = Minecraft.getInstance();
            this.containerX = 0;
            this.containerY = 0;
            this.containerW = mc.getWindow().getGuiScaledWidth();
            this.containerH = mc.getWindow().getGuiScaledHeight();
            return this;
        }

        /**
         * Set element size
         */
        public Builder element(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Alias for element(width, height)
         */
        public Builder size(int width, int height) {
            return element(width, height);
        }

        public Builder padding(Padding padding) {
            this.padding = padding;
            return this;
        }

        public Builder padding(int all) {
            this.padding = Padding.all(all);
            return this;
        }

        public Builder padding(int horizontal, int vertical) {
            this.padding = Padding.symmetric(horizontal, vertical);
            return this;
        }

        public Builder padding(int top, int right, int bottom, int left) {
            this.padding = Padding.of(top, right, bottom, left);
            return this;
        }

        public Builder offset(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /**
         * Compute final position and return AnchorPoint
         */
        public AnchorPoint resolve() {
            return anchor.resolve(containerX, containerY, containerW, containerH, width, height, padding, offsetX, offsetY);
        }

        /**
         * Alias of resolve()
         */
        public AnchorPoint build() {
            return resolve();
        }

        public int x() {
            return resolve().x();
        }

        public int y() {
            return resolve().y();
        }
    }
}
