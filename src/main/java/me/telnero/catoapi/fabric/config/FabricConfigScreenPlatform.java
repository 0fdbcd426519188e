package me.telnero.catoapi.fabric.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import me.telnero.catoapi.config.CatoConfig;
import me.telnero.catoapi.config.platform.ConfigScreenPlatform;

/**
 * Fabric implementation of ConfigScreenPlatform.
 * Registers configs in a static map for ModMenu integration.
 */
public class FabricConfigScreenPlatform implements ConfigScreenPlatform {

    private static final Map<String, CatoConfig> CONFIGS = new HashMap<>();

    @Override
    public void register(String modId, CatoConfig config) {
        CONFIGS.put(modId, config);
    }

    /**
     * Get a config by mod ID (used by ModMenu integration).
     */
    public static CatoConfig getConfig(String modId) {
        return CONFIGS.get(modId);
    }

    /**
     * Get all registered configs (used by ModMenu integration).
     */
    public static Map<String, CatoConfig> getConfigs() {
        return Collections.unmodifiableMap(CONFIGS);
    }
}
