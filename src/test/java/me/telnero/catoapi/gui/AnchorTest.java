/*
 * Checks that Anchor.resolve places a child box inside a container after padding, an optional
 * origin and offsets.
 */
package me.telnero.catoapi.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AnchorTest {

    @Test
    void cornerAndCentreWithPaddingAndOffset() {
        Padding padding = Padding.of(10, 20, 30, 40);
        // usable area: x 40..180, y 10..170 inside a 200x200 container
        assertEquals(new AnchorPoint(40, 10), Anchor.TOP_LEFT.resolve(200, 200, 50, 20, padding));
        // x = 200 - 20 - 50 = 130 and y = 200 - 30 - 20 = 150.
        assertEquals(new AnchorPoint(130, 150), Anchor.BOTTOM_RIGHT.resolve(200, 200, 50, 20, padding));
        // x = 40 + (140 - 50) / 2 + 5 = 90 and y = 10 + (160 - 20) / 2 - 5 = 75.
        assertEquals(new AnchorPoint(90, 75), Anchor.CENTER.resolve(0, 0, 200, 200, 50, 20, padding, 5, -5));
        assertEquals(new AnchorPoint(85, 110), Anchor.CENTER.resolve(10, 20, 200, 200, 50, 20, Padding.symmetric(4, 0), 0, 0));
        assertEquals(new AnchorPoint(2, 2), Anchor.TOP_LEFT.resolve(100, 100, 10, 10, 2));
    }
}
