/* Stand-in for Minecraft's respawn packet (the game cannot be had here): the dimension the player respawns in. */
package net.minecraft.network.protocol.game;

public record ClientboundRespawnPacket(String dimension) {
}
