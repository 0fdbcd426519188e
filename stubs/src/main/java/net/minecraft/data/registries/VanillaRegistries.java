/* Stand-in for Minecraft's VanillaRegistries (the game cannot be had here). */
package net.minecraft.data.registries;

import net.minecraft.core.HolderLookup;

public class VanillaRegistries {
    public static HolderLookup.Provider createLookup() {
        return new HolderLookup.Provider() {
        };
    }
}
