/*
 * Builds events whose invoker is a dynamic proxy of the listener interface, so calling a method on
 * the invoker replays it on each listener the EventImpl holds at that moment, in registration
 * order.
 */
package me.telnero.catoapi.event;

import java.lang.reflect.Proxy;

public class EventFactory {

    /** Creates a loop event — all listeners always fire. */
    public static <T> Event<T> createLoop(Class<T> type) {
        EventImpl<T> event = new EventImpl<>();
        @SuppressWarnings("unchecked")
        T invoker = (T) Proxy.newProxyInstance(
            type.getClassLoader(),
            new Class<?>[]{ type },
            (proxy, method, args) -> {
                for (T listener : event.getListeners()) {
                    // Every listener runs with the same arguments, and their return values are
                    // dropped.
                    method.invoke(listener, args);
                }
                return null;
            }
        );
        event.setInvoker(invoker);
        return event;
    }

    /** Creates a result event — stops at first interrupting EventResult. */
    public static <T> Event<T> createEventResult(Class<T> type) {
        EventImpl<T> event = new EventImpl<>();
        @SuppressWarnings("unchecked")
        T invoker = (T) Proxy.newProxyInstance(
            type.getClassLoader(),
            new Class<?>[]{ type },
            (proxy, method, args) -> {
                for (T listener : event.getListeners()) {
                    Object result = method.invoke(listener, args);
                    if (result instanceof EventResult res) {
                        // The first interrupting result ends the loop, so later listeners don't
                        // run; return values that are not EventResult are ignored.
                        if (res.interrupts()) return res;
                    }
                }
                // Also the result when no listener is registered.
                return EventResult.PASS;
            }
        );
        event.setInvoker(invoker);
        return event;
    }
}
