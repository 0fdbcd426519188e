/* Stand-in for Minecraft's client-side level (the game cannot be had here). */
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(String dimension) {
        super(dimension, true);
    }
}
