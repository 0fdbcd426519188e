/*
 * Answers EnvPlatform's side queries on Fabric by comparing the loader's environment type with
 * CLIENT or SERVER.
 */
package me.telnero.catoapi.fabric.env;

import me.telnero.catoapi.env.platform.EnvPlatform;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

public class FabricEnvPlatform implements EnvPlatform {
    @Override
    public boolean isClient() {
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
    }

    @Override
    public boolean isServer() {
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER;
    }
}
