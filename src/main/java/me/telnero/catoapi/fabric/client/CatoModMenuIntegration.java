package me.telnero.catoapi.fabric.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.HashMap;
import java.util.Map;

import me.telnero.catoapi.config.CatoConfig;
import me.telnero.catoapi.fabric.config.FabricConfigScreenPlatform;

import net.minecraft.client.gui.screens.Screen;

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
        return parent -> null;
    }
    
    @Override
    public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        Map<String, ConfigScreenFactory<?>> factories = new HashMap<>();
        
        for (Map.Entry<String, CatoConfig> entry : FabricConfigScreenPlatform.getConfigs().entrySet()) {
            ConfigScreenFactory<?> factory = (ConfigScreenFactory<Screen>) parent ->
                entry.getValue().createConfigScreen(parent);
            factories.put(entry.getKey(), factory);
        }
        
        return factories;
    }
}
