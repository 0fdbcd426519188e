package me.telnero.catoapi.event;

/**
 * Listener registry contract over T that can register, unregister, test and clear listeners, and
 * also returns a T invoker.
 */
public interface Event<T> {

    T invoker();

    void register(T listener);

    void unregister(T listener);

    boolean isRegistered(T listener);

    void clear();
}
