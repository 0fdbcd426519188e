package me.telnero.catoapi.config.platform;

import me.telnero.catoapi.config.CatoConfig;

/**
 * Single-method hook that receives a mod id together with its CatoConfig so an implementation can
 * register a screen for it.
 */
public interface ConfigScreenPlatform {

    void register(String modId, CatoConfig config);
}
