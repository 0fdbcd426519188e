/*
 * Declares the server and world lifecycle event channels, all created with createLoop, so every
 * listener interface returns void and cannot hand back an EventResult. Server callbacks receive
 * the Bukkit Server, world callbacks receive a World, and Setup takes no arguments.
 */
package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import org.bukkit.Server;
import org.bukkit.World;

public final class LifecycleEvent {

    private LifecycleEvent() {}

    /**
     * ServerStarting, ServerStarted, ServerStopping, ServerStopped and ServerBeforeStart share one
     * signature but are distinct interfaces, so a lambda is bound to one channel by its target
     * type.
     */
    public static final Event<ServerStarting> SERVER_STARTING = EventFactory.createLoop(ServerStarting.class);
    public static final Event<ServerStarted> SERVER_STARTED = EventFactory.createLoop(ServerStarted.class);
    public static final Event<ServerStopping> SERVER_STOPPING = EventFactory.createLoop(ServerStopping.class);
    public static final Event<ServerStopped> SERVER_STOPPED = EventFactory.createLoop(ServerStopped.class);
    /**
     * The load, unload and save channels pass only the affected World, named level.
     */
    public static final Event<ServerLevelLoad> SERVER_LEVEL_LOAD = EventFactory.createLoop(ServerLevelLoad.class);
    public static final Event<ServerLevelUnload> SERVER_LEVEL_UNLOAD = EventFactory.createLoop(ServerLevelUnload.class);
    public static final Event<ServerLevelSave> SERVER_LEVEL_SAVE = EventFactory.createLoop(ServerLevelSave.class);
    public static final Event<ServerBeforeStart> SERVER_BEFORE_START = EventFactory.createLoop(ServerBeforeStart.class);
    public static final Event<Setup> SETUP = EventFactory.createLoop(Setup.class);

    @FunctionalInterface
    public interface ServerStarting {
        void process(Server server);
    }

    @FunctionalInterface
    public interface ServerStarted {
        void process(Server server);
    }

    @FunctionalInterface
    public interface ServerStopping {
        void process(Server server);
    }

    @FunctionalInterface
    public interface ServerStopped {
        void process(Server server);
    }

    @FunctionalInterface
    public interface ServerLevelLoad {
        void process(World level);
    }

    @FunctionalInterface
    public interface ServerLevelUnload {
        void process(World level);
    }

    @FunctionalInterface
    public interface ServerLevelSave {
        void process(World level);
    }

    @FunctionalInterface
    public interface ServerBeforeStart {
        void process(Server server);
    }

    @FunctionalInterface
    public interface Setup {
        /**
         * Setup's callback takes no parameters, so its listeners must reach any state they need
         * from outside the call.
         */
        void process();
    }
}
