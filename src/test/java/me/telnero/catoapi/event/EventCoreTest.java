/*
 * Exercises the two ways an event combines its listeners. A loop event (TickEvent.SERVER_POST)
 * calls every listener in registration order. A result event (ChatEvent.RECEIVED) stops at the
 * first listener that returns CANCEL and hands back that result. Both events are static and
 * shared, so clear runs after each test to drop any listeners left behind.
 */
package me.telnero.catoapi.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import me.telnero.catoapi.event.types.common.ChatEvent;
import me.telnero.catoapi.event.types.common.TickEvent;

import net.minecraft.network.chat.Component;

class EventCoreTest {

    @AfterEach
    void clear() {
        TickEvent.SERVER_POST.clear();
        ChatEvent.RECEIVED.clear();
    }

    @Test
    void loopEventCallsEveryListenerInOrder() {
        List<String> calls = new ArrayList<>();
        // Held in a variable because unregister and isRegistered need this exact instance.
        TickEvent.ServerPost first = server -> calls.add("first");
        TickEvent.SERVER_POST.register(first);
        TickEvent.SERVER_POST.register(server -> calls.add("second"));
        TickEvent.SERVER_POST.register(server -> calls.add("third"));
        // Null is passed as the server because these listeners ignore their argument.
        TickEvent.SERVER_POST.invoker().process(null);
        assertEquals(List.of("first", "second", "third"), calls);

        TickEvent.SERVER_POST.unregister(first);
        assertFalse(TickEvent.SERVER_POST.isRegistered(first));
        calls.clear();
        TickEvent.SERVER_POST.invoker().process(null);
        assertEquals(List.of("second", "third"), calls);
    }

    @Test
    void resultEventStopsAtTheFirstInterruptingResult() {
        List<String> calls = new ArrayList<>();
        ChatEvent.RECEIVED.register((player, message) -> { calls.add("pass"); return EventResult.PASS; });
        // With only a passing listener registered, the invoker returns PASS.
        assertEquals(EventResult.PASS, ChatEvent.RECEIVED.invoker().process(null, Component.literal("hi")));

        ChatEvent.Received cancel = (player, message) -> { calls.add("cancel"); return EventResult.CANCEL; };
        ChatEvent.RECEIVED.register(cancel);
        ChatEvent.RECEIVED.register((player, message) -> { calls.add("late"); return EventResult.INTERRUPT; });
        calls.clear();
        // CANCEL ends the chain, so the "late" listener never runs and calls holds only "pass" and
        // "cancel".
        assertEquals(EventResult.CANCEL, ChatEvent.RECEIVED.invoker().process(null, Component.literal("hi")));
        assertEquals(List.of("pass", "cancel"), calls);
        assertTrue(ChatEvent.RECEIVED.isRegistered(cancel));

        // clear drops every registration; with no listeners left, the invoker falls back to PASS.
        ChatEvent.RECEIVED.clear();
        assertEquals(EventResult.PASS, ChatEvent.RECEIVED.invoker().process(null, Component.literal("hi")));
        assertFalse(ChatEvent.RECEIVED.isRegistered(cancel));
    }
}
