/*
 * Exposes one chat event channel, RECEIVED, whose listeners get the sending Player and the message
 * text and return an EventResult.
 */
package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import org.bukkit.entity.Player;

public final class ChatEvent {

    private ChatEvent() {}

    public static final Event<ChatReceived> RECEIVED = EventFactory.createEventResult(ChatReceived.class);

    @FunctionalInterface
    public interface ChatReceived {
        EventResult process(Player player, String message);
    }
}
