/*
 * Holds two block events, each created once when the class loads by EventFactory.createEventResult
 * from a callback interface nested below. Listeners for breaking and placing both answer the
 * firing code with an EventResult.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Container class for block-related events.
 */
public final class BlockEvent {

    /**
     * Private so the class, which only holds static events and callback types, is never
     * instantiated.
     */
    private BlockEvent() {
    }

    /**
     * Event fired when a block is about to be broken by a player.
     */
    public static final Event<Break> BREAK = EventFactory.createEventResult(Break.class);

    /**
     * Event fired before a block is placed.
     */
    public static final Event<Place> PLACE = EventFactory.createEventResult(Place.class);

    /**
     * Callback interface for {@link #BREAK}.
     */
    @FunctionalInterface
    public interface Break {

        /**
         * The breaker is typed ServerPlayer, unlike Place, whose placer may be any Entity.
         */
        EventResult process(Level level, BlockPos pos, BlockState state, ServerPlayer player);
    }

    /**
     * Callback interface for {@link #PLACE}.
     */
    @FunctionalInterface
    public interface Place {

        /**
         * The placer is a plain Entity, so a listener must check its type before treating it as a
         * player.
         */
        EventResult process(Level level, BlockPos pos, BlockState state, Entity placer);
    }
}
