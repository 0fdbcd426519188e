package me.telnero.catoapi.config.platform;

import me.telnero.catoapi.config.CatoConfig_neoforge;

/**
 * Single-method hook that receives a config id and a CatoConfig_neoforge instance for an
 * implementation to register.
 */
public interface ConfigScreenPlatform_neoforge {

    void register(String configId, CatoConfig_neoforge instance);
}
