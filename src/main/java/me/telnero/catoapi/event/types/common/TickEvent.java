/*
 * Declares six observe-only tick events, all built with createLoop, in pre and post pairs for the
 * whole server, for each player and for each server level. Listeners return void, so they can run
 * work around a tick but cannot veto it.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

/**
 * Container class for tick-related events.
 */
public final class TickEvent {

    /**
     * Private; only the static members are used.
     */
    private TickEvent() {
    }

    /**
     * Event fired before every server tick.
     */
    public static final Event<ServerPre> SERVER_PRE = EventFactory.createLoop(ServerPre.class);

    /**
     * Event fired after every server tick.
     */
    public static final Event<ServerPost> SERVER_POST = EventFactory.createLoop(ServerPost.class);

    /**
     * Event fired before the player tick event is called.
     */
    public static final Event<PlayerPre> PLAYER_PRE = EventFactory.createLoop(PlayerPre.class);

    /**
     * Event fired after the player tick event is called.
     */
    public static final Event<PlayerPost> PLAYER_POST = EventFactory.createLoop(PlayerPost.class);

    /**
     * Event fired before level ticking.
     */
    public static final Event<ServerLevelPre> SERVER_LEVEL_PRE = EventFactory.createLoop(ServerLevelPre.class);

    /**
     * Event fired after level ticking.
     */
    public static final Event<ServerLevelPost> SERVER_LEVEL_POST = EventFactory.createLoop(ServerLevelPost.class);

    /**
     * Callback interface for {@link #SERVER_PRE}.
     */
    @FunctionalInterface
    public interface ServerPre {

        /**
         * ServerPre and ServerPost take the same MinecraftServer argument, so one method reference
         * can fit either event.
         */
        void process(MinecraftServer server);
    }

    /**
     * Callback interface for {@link #SERVER_POST}.
     */
    @FunctionalInterface
    public interface ServerPost {

        void process(MinecraftServer server);
    }

    /**
     * Callback interface for {@link #PLAYER_PRE}.
     */
    @FunctionalInterface
    public interface PlayerPre {

        /**
         * Player ticks pass the general Player type, not ServerPlayer, so a listener that needs
         * server-only data must check the type first.
         */
        void process(Player player);
    }

    /**
     * Callback interface for {@link #PLAYER_POST}.
     */
    @FunctionalInterface
    public interface PlayerPost {

        void process(Player player);
    }

    /**
     * Callback interface for {@link #SERVER_LEVEL_PRE}.
     */
    @FunctionalInterface
    public interface ServerLevelPre {

        /**
         * Level ticks pass a ServerLevel, matching the per-level lifecycle callbacks.
         */
        void process(ServerLevel level);
    }

    /**
     * Callback interface for {@link #SERVER_LEVEL_POST}.
     */
    @FunctionalInterface
    public interface ServerLevelPost {

        void process(ServerLevel level);
    }
}
