/*
 * Stand-in for the client end of the game connection (the game cannot be had here). On a respawn
 * packet the client gets a new player in the named level.
 */
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundRespawnPacket;

public class ClientPacketListener {
    private final Minecraft minecraft;

    public ClientPacketListener(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void handleRespawn(ClientboundRespawnPacket packet) {
        LocalPlayer old = minecraft.player;
        ClientLevel level = new ClientLevel(packet.dimension());
        minecraft.level = level;
        minecraft.player = new LocalPlayer(old.getScoreboardName(), level);
    }
}
