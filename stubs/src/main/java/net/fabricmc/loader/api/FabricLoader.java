/*
 * Stand-in for the Fabric loader (the loader cannot be had here). The host that launches the game
 * sets the environment it runs in: a game client or a dedicated server.
 */
package net.fabricmc.loader.api;

import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private volatile EnvType environmentType = EnvType.CLIENT;

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public EnvType getEnvironmentType() {
        return environmentType;
    }

    /** Stand-in only: the launching host says which side it started. */
    public void setEnvironmentType(EnvType environmentType) {
        this.environmentType = environmentType;
    }
}
