/*
 * Declares two client chat event channels as static constants built by
 * EventFactory.createEventResult. One takes the text the player sends, and the other takes a
 * received message with its bound chat type. Both listener interfaces return an EventResult.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;

public final class ClientChatEvent {

    private ClientChatEvent() {}

    public static final Event<Send> SEND =
            EventFactory.createEventResult(Send.class);

    public static final Event<Received> RECEIVED =
            EventFactory.createEventResult(Received.class);

    @FunctionalInterface
    public interface Send {
        EventResult process(String message);
    }

    @FunctionalInterface
    public interface Received {
        EventResult process(ChatType.Bound chatType, Component message);
    }
}
