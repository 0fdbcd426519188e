/*
 * Collects nine lifecycle events, all built with createLoop, so every listener returns void and
 * none can answer back to the firing code. Server-wide stages pass the MinecraftServer. Level
 * load, unload and save pass a ServerLevel, and SETUP passes nothing. Listeners only observe; when
 * each stage runs is decided by whoever fires each field.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/**
 * Container class for game lifecycle events.
 */
public final class LifecycleEvent {

    /**
     * Private; only the static members are used.
     */
    private LifecycleEvent() {
    }

    /**
     * Event fired before the server starts.
     */
    public static final Event<ServerStarting> SERVER_STARTING = EventFactory.createLoop(ServerStarting.class);

    /**
     * Event fired after the server has started and is ready to join.
     */
    public static final Event<ServerStarted> SERVER_STARTED = EventFactory.createLoop(ServerStarted.class);

    /**
     * Event fired when the server starts stopping.
     */
    public static final Event<ServerStopping> SERVER_STOPPING = EventFactory.createLoop(ServerStopping.class);

    /**
     * Event fired after the server has stopped.
     */
    public static final Event<ServerStopped> SERVER_STOPPED = EventFactory.createLoop(ServerStopped.class);

    /**
     * Event fired when a server level has been loaded.
     */
    public static final Event<ServerLevelLoad> SERVER_LEVEL_LOAD = EventFactory.createLoop(ServerLevelLoad.class);

    /**
     * Event fired when a server level has been unloaded.
     */
    public static final Event<ServerLevelUnload> SERVER_LEVEL_UNLOAD = EventFactory.createLoop(ServerLevelUnload.class);

    /**
     * Event fired before server components are fully started.
     */
    public static final Event<ServerBeforeStart> SERVER_BEFORE_START = EventFactory.createLoop(ServerBeforeStart.class);

    /**
     * Event fired when a server level is saving.
     */
    public static final Event<ServerLevelSave> SERVER_LEVEL_SAVE = EventFactory.createLoop(ServerLevelSave.class);

    /**
     * Event fired during setup.
     */
    public static final Event<Setup> SETUP = EventFactory.createLoop(Setup.class);

    /**
     * Callback interface for {@link #SERVER_STARTING}.
     */
    @FunctionalInterface
    public interface ServerStarting {

        /**
         * ServerStarting, ServerStarted, ServerStopping, ServerStopped and ServerBeforeStart share
         * this signature, so one method reference can be registered on several of them.
         */
        void process(MinecraftServer server);
    }

    /**
     * Callback interface for {@link #SERVER_STARTED}.
     */
    @FunctionalInterface
    public interface ServerStarted {

        void process(MinecraftServer server);
    }

    /**
     * Callback interface for {@link #SERVER_STOPPING}.
     */
    @FunctionalInterface
    public interface ServerStopping {

        void process(MinecraftServer server);
    }

    /**
     * Callback interface for {@link #SERVER_STOPPED}.
     */
    @FunctionalInterface
    public interface ServerStopped {

        void process(MinecraftServer server);
    }

    /**
     * Callback interface for {@link #SERVER_LEVEL_LOAD}.
     */
    @FunctionalInterface
    public interface ServerLevelLoad {

        /**
         * ServerLevelLoad, ServerLevelUnload and ServerLevelSave share this shape too, taking only
         * the ServerLevel.
         */
        void process(ServerLevel level);
    }

    /**
     * Callback interface for {@link #SERVER_LEVEL_UNLOAD}.
     */
    @FunctionalInterface
    public interface ServerLevelUnload {

        void process(ServerLevel level);
    }

    /**
     * Callback interface for {@link #SERVER_BEFORE_START}.
     */
    @FunctionalInterface
    public interface ServerBeforeStart {

        /**
         * Takes the same MinecraftServer argument as ServerStarting. Which of the two fires first
         * is set by the code that invokes them, not by anything declared here.
         */
        void process(MinecraftServer server);
    }

    /**
     * Callback interface for {@link #SERVER_LEVEL_SAVE}.
     */
    @FunctionalInterface
    public interface ServerLevelSave {

        void process(ServerLevel level);
    }

    /**
     * Callback interface for {@link #SETUP}.
     */
    @FunctionalInterface
    public interface Setup {

        /**
         * Takes no arguments, so a setup listener must reach any state it needs through static
         * access or captured variables.
         */
        void process();
    }
}
