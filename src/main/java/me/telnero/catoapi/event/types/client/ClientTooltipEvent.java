/*
 * One client tooltip channel built with createLoop. Each listener gets the ItemStack and its List
 * of Component lines, and returns nothing.
 */
package me.telnero.catoapi.event.types.client;

import java.util.List;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class ClientTooltipEvent {

    private ClientTooltipEvent() {}

    public static final Event<Item> ITEM =
            EventFactory.createLoop(Item.class);

    @FunctionalInterface
    public interface Item {
        void process(ItemStack stack, List<Component> lines);
    }
}
