/* Stand-in for a Minecraft level (the game cannot be had here): a dimension name and its side. */
package net.minecraft.world.level;

public class Level {
    private final String dimension;
    private final boolean clientSide;

    public Level(String dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public String dimensionName() {
        return dimension;
    }

    public boolean isClientSide() {
        return clientSide;
    }
}
