/*
 * Declares five player interaction events, all built with createEventResult, so every listener
 * returns an EventResult to the firing code. Block clicks carry the hand, position and clicked
 * face, and item use carries only the hand. Entity interaction carries the target. Trampling
 * carries the level, block state, fall distance and the trampling entity.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Container class for player interaction events.
 */
public final class InteractionEvent {

    /**
     * Private so no instance is made; all members are static or nested.
     */
    private InteractionEvent() {
    }

    /**
     * Event fired when a player right-clicks a block.
     */
    public static final Event<RightClickBlock> RIGHT_CLICK_BLOCK = EventFactory.createEventResult(RightClickBlock.class);

    /**
     * Event fired when a player left-clicks a block.
     */
    public static final Event<LeftClickBlock> LEFT_CLICK_BLOCK = EventFactory.createEventResult(LeftClickBlock.class);

    /**
     * Event fired when a player right-clicks an item.
     */
    public static final Event<RightClickItem> RIGHT_CLICK_ITEM = EventFactory.createEventResult(RightClickItem.class);

    /**
     * Event fired when a player right-clicks an entity.
     */
    public static final Event<InteractEntity> INTERACT_ENTITY = EventFactory.createEventResult(InteractEntity.class);

    /**
     * Event fired when farmland would be trampled.
     */
    public static final Event<FarmlandTrample> FARMLAND_TRAMPLE = EventFactory.createEventResult(FarmlandTrample.class);

    /**
     * Callback interface for {@link #RIGHT_CLICK_BLOCK}.
     */
    @FunctionalInterface
    public interface RightClickBlock {

        /**
         * face is the Direction of the clicked side of the block at pos, and hand says which hand
         * was used.
         */
        EventResult process(Player player, InteractionHand hand, BlockPos pos, Direction face);
    }

    /**
     * Callback interface for {@link #LEFT_CLICK_BLOCK}.
     */
    @FunctionalInterface
    public interface LeftClickBlock {

        /**
         * Has the same parameters as RightClickBlock but is a separate interface, so listeners for
         * the two kinds of click register on separate events.
         */
        EventResult process(Player player, InteractionHand hand, BlockPos pos, Direction face);
    }

    /**
     * Callback interface for {@link #RIGHT_CLICK_ITEM}.
     */
    @FunctionalInterface
    public interface RightClickItem {

        EventResult process(Player player, InteractionHand hand);
    }

    /**
     * Callback interface for {@link #INTERACT_ENTITY}.
     */
    @FunctionalInterface
    public interface InteractEntity {

        /**
         * The argument order differs from the block callbacks: the target comes before the hand.
         */
        EventResult process(Player player, Entity target, InteractionHand hand);
    }

    /**
     * Callback interface for {@link #FARMLAND_TRAMPLE}.
     */
    @FunctionalInterface
    public interface FarmlandTrample {

        /**
         * The trampling entity comes last and may be any Entity, not only a player. fallDistance
         * is a float passed by value.
         */
        EventResult process(Level level, BlockPos pos, BlockState state, float fallDistance, Entity entity);
    }
}
