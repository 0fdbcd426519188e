/*
 * Single client channel for received system messages, built with createEventResult. Each listener
 * gets the message Component and returns an EventResult.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.network.chat.Component;

public final class ClientSystemMessageEvent {

    private ClientSystemMessageEvent() {}

    public static final Event<Received> RECEIVED =
            EventFactory.createEventResult(Received.class);

    @FunctionalInterface
    public interface Received {
        EventResult process(Component message);
    }
}
