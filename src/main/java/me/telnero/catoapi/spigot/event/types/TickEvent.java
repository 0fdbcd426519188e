/*
 * Defines tick event channels in matched pre and post pairs for Server, Player and World
 * arguments. All of them are built with createLoop, so every listener returns void.
 */
package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;

public final class TickEvent {

    private TickEvent() {}

    /**
     * Each pre and post pair shares one signature but uses two separate interfaces, so a listener
     * object typed for one cannot be registered on the other.
     */
    public static final Event<ServerPre> SERVER_PRE = EventFactory.createLoop(ServerPre.class);
    public static final Event<ServerPost> SERVER_POST = EventFactory.createLoop(ServerPost.class);
    /**
     * The player channels pass the Bukkit Player, and the level channels below pass a World named
     * level.
     */
    public static final Event<PlayerPre> PLAYER_PRE = EventFactory.createLoop(PlayerPre.class);
    public static final Event<PlayerPost> PLAYER_POST = EventFactory.createLoop(PlayerPost.class);
    public static final Event<ServerLevelPre> SERVER_LEVEL_PRE = EventFactory.createLoop(ServerLevelPre.class);
    public static final Event<ServerLevelPost> SERVER_LEVEL_POST = EventFactory.createLoop(ServerLevelPost.class);

    @FunctionalInterface
    public interface ServerPre {
        void process(Server server);
    }

    @FunctionalInterface
    public interface ServerPost {
        void process(Server server);
    }

    @FunctionalInterface
    public interface PlayerPre {
        void process(Player player);
    }

    @FunctionalInterface
    public interface PlayerPost {
        void process(Player player);
    }

    @FunctionalInterface
    public interface ServerLevelPre {
        void process(World level);
    }

    @FunctionalInterface
    public interface ServerLevelPost {
        void process(World level);
    }
}
