/*
 * Stand-in for FML's launch environment (the loader cannot be had here). The host that launches
 * the game sets the side it runs as.
 */
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    private static volatile Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }

    public static Dist getDist() {
        return dist;
    }

    /** Stand-in only: the launching host says which side it started. */
    public static void setDist(Dist side) {
        dist = side;
    }
}
