/*
 * Attaches a config-screen factory to a mod's container; the factory builds that CatoConfig's
 * screen over the given parent screen.
 */
package me.telnero.catoapi.neoforge.config;

import me.telnero.catoapi.config.CatoConfig;
import me.telnero.catoapi.config.platform.ConfigScreenPlatform;

import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class NeoForgeConfigScreenPlatform implements ConfigScreenPlatform {

    @Override
    public void register(String modId, CatoConfig config) {
        // orElseThrow throws NoSuchElementException when no loaded mod has this modId.
        ModList.get().getModContainerById(modId).orElseThrow()
            .registerExtensionPoint(IConfigScreenFactory.class,
                (container, parent) -> config.createConfigScreen(parent));
    }
}
