/* Stand-in for the Fabric API event (the loader cannot be had here): holds listeners and an invoker. */
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
