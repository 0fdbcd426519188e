/* Stand-in for Minecraft's client-side player (the game cannot be had here). */
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(String name, ClientLevel level) {
        super(name, level);
    }
}
