package me.telnero.catoapi.neoforge.config;

import me.telnero.catoapi.config.CatoConfig_neoforge;
import me.telnero.catoapi.config.platform.ConfigScreenPlatform_neoforge;

import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class NeoForgeConfigScreenPlatform implements ConfigScreenPlatform_neoforge {

    @Override
    public void register(String modId, CatoConfig_neoforge config) {
        ModList.get().getModContainerById(modId).orElseThrow()
            .registerExtensionPoint(IConfigScreenFactory.class,
                (IConfigScreenFactory) (mc, parent) -> config.createConfigScreen(parent));
    }
}
