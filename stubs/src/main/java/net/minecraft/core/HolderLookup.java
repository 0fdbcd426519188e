/* Stand-in for Minecraft's HolderLookup (the game cannot be had here): the registries a command tree is built against. */
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
