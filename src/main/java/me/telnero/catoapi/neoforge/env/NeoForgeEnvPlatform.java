/*
 * Answers EnvPlatform from NeoForge's distribution: isClient is true for a physical client, and
 * isServer only for a dedicated server, so an integrated server counts as client.
 */
package me.telnero.catoapi.neoforge.env;

import me.telnero.catoapi.env.platform.EnvPlatform;

import net.neoforged.fml.loading.FMLEnvironment;

public class NeoForgeEnvPlatform implements EnvPlatform {
    @Override
    public boolean isClient() {
        return FMLEnvironment.getDist().isClient();
    }

    @Override
    public boolean isServer() {
        return FMLEnvironment.getDist().isDedicatedServer();
    }
}
