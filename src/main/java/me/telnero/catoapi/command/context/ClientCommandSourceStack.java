/*
 * Wraps an opaque command source object for client commands. The client, player and level getters
 * ignore that object and read the Minecraft singleton on every call, so they follow the current
 * session.
 */
package me.telnero.catoapi.command.context;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

/**
 * Client-side version of CommandSourceStack
 * Used for client commands, kept separate from CommandSourceStack.
 */
public class ClientCommandSourceStack {

    /**
     * Only getRawSource returns this object; the other getters never use it.
     */
    private final Object rawSource;

    public ClientCommandSourceStack(Object rawSource) {
        this.rawSource = rawSource;
    }

    public Object getRawSource() {
        return rawSource;
    }

    public Minecraft getClient() {
        return Minecraft.getInstance();
    }

    public LocalPlayer getPlayer() {
        // This can be null while no player is in a world.
        return Minecraft.getInstance().player;
    }

    public ClientLevel getLevel() {
        return Minecraft.getInstance().level;
    }

}
