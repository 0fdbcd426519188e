/*
 * Four client tick channels, all built with createLoop and with void listeners. The pre and post
 * client variants take the Minecraft client, and the pre and post level variants take the
 * ClientLevel. Pre and post interfaces share signatures but are distinct types, so each listener
 * binds to exactly one channel.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public final class ClientTickEvent {

    private ClientTickEvent() {}

    public static final Event<ClientPre> CLIENT_PRE =
            EventFactory.createLoop(ClientPre.class);

    public static final Event<ClientPost> CLIENT_POST =
            EventFactory.createLoop(ClientPost.class);

    public static final Event<ClientLevelPre> CLIENT_LEVEL_PRE =
            EventFactory.createLoop(ClientLevelPre.class);

    public static final Event<ClientLevelPost> CLIENT_LEVEL_POST =
            EventFactory.createLoop(ClientLevelPost.class);

    @FunctionalInterface
    public interface ClientPre {
        void process(Minecraft client);
    }

    @FunctionalInterface
    public interface ClientPost {
        void process(Minecraft client);
    }

    @FunctionalInterface
    public interface ClientLevelPre {
        void process(ClientLevel level);
    }

    @FunctionalInterface
    public interface ClientLevelPost {
        void process(ClientLevel level);
    }
}
