/* Stand-in for Minecraft's CommandBuildContext (the game cannot be had here): the registries handed to argument types. */
package net.minecraft.commands;

import net.minecraft.core.HolderLookup;

public interface CommandBuildContext extends HolderLookup.Provider {
}
