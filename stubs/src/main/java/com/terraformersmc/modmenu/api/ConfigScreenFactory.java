/* Stand-in for ModMenu's ConfigScreenFactory (ModMenu cannot be had here). */
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

@FunctionalInterface
public interface ConfigScreenFactory<S extends Screen> {
    /** ModMenu's config button calls this with the mods screen as parent. */
    S create(Screen parent);
}
