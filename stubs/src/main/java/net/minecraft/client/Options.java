/* Stand-in for Minecraft's game options (the game cannot be had here): the key mappings the game knows. */
package net.minecraft.client;

public class Options {
    public KeyMapping[] keyMappings = new KeyMapping[0];
}
