package me.telnero.catoapi.config;

import me.telnero.catoapi.config.platform.ConfigScreenPlatform;

/**
 * Hands a config's screen to the loader's config screen list (ModMenu on Fabric, the mod's
 * extension point on NeoForge) through the platform the loader entry sets.
 */
public class CatoConfigScreens {

    private static ConfigScreenPlatform platform;

    public static void setPlatform(ConfigScreenPlatform screenPlatform) {
        platform = screenPlatform;
    }

    public static ConfigScreenPlatform getPlatform() {
        return platform;
    }

    /** Does nothing while no platform is set. */
    public static void register(String modId, CatoConfig config) {
        if (platform != null) {
            platform.register(modId, config);
        }
    }
}
