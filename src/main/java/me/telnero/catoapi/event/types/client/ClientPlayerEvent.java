/*
 * Client player join, quit and respawn channels, all built with createLoop and with listeners that
 * return nothing. Join and quit pass a single LocalPlayer. Respawn passes two LocalPlayer
 * instances, the old one and the new one, so a listener sees both at once.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import net.minecraft.client.player.LocalPlayer;

public final class ClientPlayerEvent {

    private ClientPlayerEvent() {}

    public static final Event<ClientPlayerJoin> CLIENT_PLAYER_JOIN =
            EventFactory.createLoop(ClientPlayerJoin.class);

    public static final Event<ClientPlayerQuit> CLIENT_PLAYER_QUIT =
            EventFactory.createLoop(ClientPlayerQuit.class);

    public static final Event<ClientPlayerRespawn> CLIENT_PLAYER_RESPAWN =
            EventFactory.createLoop(ClientPlayerRespawn.class);

    @FunctionalInterface
    public interface ClientPlayerJoin {
        void process(LocalPlayer player);
    }

    @FunctionalInterface
    public interface ClientPlayerQuit {
        void process(LocalPlayer player);
    }

    @FunctionalInterface
    public interface ClientPlayerRespawn {
        void process(LocalPlayer oldPlayer, LocalPlayer newPlayer);
    }
}
