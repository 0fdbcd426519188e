/* Stand-in for NeoForge's config screen extension point (the loader cannot be had here). */
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

@FunctionalInterface
public interface IConfigScreenFactory {
    /** The mod list's config button calls this with the mod and the mod list screen. */
    Screen createScreen(ModContainer container, Screen modListScreen);
}
