/*
 * Collects the player interaction event channels as static constants, all built with
 * createEventResult, so every listener interface here returns an EventResult. The type parameter
 * of each constant names the interface its listeners must implement. The listener arguments vary
 * by interaction: a Block for clicks on blocks, an ItemStack for item use and an Entity for entity
 * interaction.
 */
package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class InteractionEvent {

    private InteractionEvent() {}

    public static final Event<RightClickBlock> RIGHT_CLICK_BLOCK = EventFactory.createEventResult(RightClickBlock.class);
    public static final Event<LeftClickBlock> LEFT_CLICK_BLOCK = EventFactory.createEventResult(LeftClickBlock.class);
    public static final Event<RightClickItem> RIGHT_CLICK_ITEM = EventFactory.createEventResult(RightClickItem.class);
    public static final Event<InteractEntity> INTERACT_ENTITY = EventFactory.createEventResult(InteractEntity.class);
    public static final Event<FarmlandTrample> FARMLAND_TRAMPLE = EventFactory.createEventResult(FarmlandTrample.class);

    @FunctionalInterface
    public interface RightClickBlock {
        EventResult process(Player player, Block block);
    }

    @FunctionalInterface
    public interface LeftClickBlock {
        EventResult process(Player player, Block block);
    }

    @FunctionalInterface
    public interface RightClickItem {
        EventResult process(Player player, ItemStack stack);
    }

    @FunctionalInterface
    public interface InteractEntity {
        EventResult process(Player player, Entity entity);
    }

    @FunctionalInterface
    public interface FarmlandTrample {
        /**
         * Unlike the other interfaces here, the acting argument is a general Entity rather than a
         * Player, and the World and fall distance come before it.
         */
        EventResult process(World level, Block block, float fallDistance, Entity entity);
    }
}
