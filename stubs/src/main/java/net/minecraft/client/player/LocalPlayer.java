/* Stand-in for Minecraft's client-side player (the game cannot be had here). */
package net.minecraft.client.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(String name, ClientLevel level) {
        super(name, level);
    }

    private final List<Component> systemMessages = new CopyOnWriteArrayList<>();

    /** Shown in the player's chat; kept here as what the player is shown. */
    public void sendSystemMessage(Component message) {
        systemMessages.add(message);
    }

    public List<Component> getSystemMessages() {
        return systemMessages;
    }
}
