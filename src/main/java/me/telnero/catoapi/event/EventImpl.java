package me.telnero.catoapi.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The event that {@link EventFactory} creates: it holds the listeners in registration order and the
 * invoker that fires them.
 */
public final class EventImpl<T> implements Event<T> {

    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private T invoker;

    @Override
    public T invoker() {
        return invoker;
    }

    void setInvoker(T invoker) {
        this.invoker = invoker;
    }

    List<T> getListeners() {
        return listeners;
    }

    @Override
    public void register(T listener) {
        listeners.add(listener);
    }

    @Override
    public void unregister(T listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isRegistered(T listener) {
        return listeners.contains(listener);
    }

    @Override
    public void clear() {
        listeners.clear();
    }
}
