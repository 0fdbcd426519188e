/* Stand-in for a Fabric API event holder (the loader cannot be had here): events hold listeners, the host fires the invoker. */
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class ClientSendMessageEvents {
    /** Fired when the client sends a chat message; listeners only observe it. */
    public static final Event<Chat> CHAT = EventFactory.createArrayBacked(Chat.class, listeners -> message -> {
        for (Chat listener : listeners) listener.onSendChatMessage(message);
    });

    private ClientSendMessageEvents() {
    }

    @FunctionalInterface
    public interface Chat {
        void onSendChatMessage(String message);
    }
}
