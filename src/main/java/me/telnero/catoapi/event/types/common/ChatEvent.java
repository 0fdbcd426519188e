/*
 * Exposes one chat event, built with createEventResult. Its listeners get the sending ServerPlayer
 * and the message Component, and return an EventResult to the firing code.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Container class for chat-related events.
 */
public final class ChatEvent {

    /**
     * Private; the class only holds the static event and its callback type.
     */
    private ChatEvent() {
    }

    /**
     * Event fired when a player sends a chat message.
     */
    public static final Event<Received> RECEIVED = EventFactory.createEventResult(Received.class);

    /**
     * Callback interface for {@link #RECEIVED}.
     */
    @FunctionalInterface
    public interface Received {

        EventResult process(ServerPlayer player, Component message);
    }
}
