/*
 * Holds the block break and place event channels as static constants. EventFactory builds each one
 * from a callback interface whose process method receives the acting Player and the affected Block
 * and returns an EventResult.
 */
package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public final class BlockEvent {

    private BlockEvent() {}

    public static final Event<Break> BREAK = EventFactory.createEventResult(Break.class);
    public static final Event<Place> PLACE = EventFactory.createEventResult(Place.class);

    @FunctionalInterface
    public interface Break {
        EventResult process(Player player, Block block);
    }

    @FunctionalInterface
    public interface Place {
        EventResult process(Player player, Block block);
    }
}
