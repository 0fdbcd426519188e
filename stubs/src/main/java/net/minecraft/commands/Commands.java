/* Stand-in for Minecraft's Commands (the game cannot be had here): which server a command set is for, and a build context. */
package net.minecraft.commands;

import net.minecraft.core.HolderLookup;

public class Commands {
    public enum CommandSelection {
        ALL,
        DEDICATED,
        INTEGRATED
    }

    public static CommandBuildContext createValidationContext(HolderLookup.Provider registries) {
        return new CommandBuildContext() {
        };
    }
}
