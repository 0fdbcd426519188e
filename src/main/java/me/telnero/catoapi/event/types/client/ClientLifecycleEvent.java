/*
 * Three client lifecycle channels for started, stopping and setup, each built with
 * EventFactory.createLoop and each passing the Minecraft client to a void listener. The listener
 * interfaces have identical signatures but are distinct types, so the compiler ties each listener
 * to the one channel whose type it implements.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import net.minecraft.client.Minecraft;

public final class ClientLifecycleEvent {

    private ClientLifecycleEvent() {}

    public static final Event<ClientStarted> CLIENT_STARTED =
            EventFactory.createLoop(ClientStarted.class);

    public static final Event<ClientStopping> CLIENT_STOPPING =
            EventFactory.createLoop(ClientStopping.class);

    public static final Event<ClientSetup> CLIENT_SETUP =
            EventFactory.createLoop(ClientSetup.class);

    @FunctionalInterface
    public interface ClientStarted {
        void process(Minecraft client);
    }

    @FunctionalInterface
    public interface ClientStopping {
        void process(Minecraft client);
    }

    @FunctionalInterface
    public interface ClientSetup {
        void process(Minecraft client);
    }
}
