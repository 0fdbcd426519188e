/* Stand-in for Minecraft's SectionPos (the game cannot be had here): a section is 16 blocks wide. */
package net.minecraft.core;

public final class SectionPos {
    private SectionPos() {
    }

    public static int blockToSectionCoord(double coord) {
        return ((int) Math.floor(coord)) >> 4;
    }
}
