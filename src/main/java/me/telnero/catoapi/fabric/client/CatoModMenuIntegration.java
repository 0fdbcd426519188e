/*
 * Supplies ModMenu with config screen factories built from the configs held by
 * FabricConfigScreenPlatform: one for the "catoapi" id and one per registered mod id.
 */
package me.telnero.catoapi.fabric.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.HashMap;
import java.util.Map;

import me.telnero.catoapi.config.CatoConfig;
import me.telnero.catoapi.fabric.config.FabricConfigScreenPlatform;

/**
 * ModMenu integration for Fabric.
 * Reads the configs registered with FabricConfigScreenPlatform.
 */
public class CatoModMenuIntegration implements ModMenuApi {
    
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        CatoConfig config = FabricConfigScreenPlatform.getConfig("catoapi");
        if (config != null) {
            return config::createConfigScreen;
        }
        // With no config registered under "catoapi", the factory yields a null screen.
        return parent -> null;
    }
    
    @Override
    public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        Map<String, ConfigScreenFactory<?>> factories = new HashMap<>();
        
        // Only configs present when ModMenu calls this method are included; later registrations
        // are not picked up.
        for (Map.Entry<String, CatoConfig> entry : FabricConfigScreenPlatform.getConfigs().entrySet()) {
            factories.put(entry.getKey(), parent -> entry.getValue().createConfigScreen(parent));
        }
        
        return factories;
    }
}
