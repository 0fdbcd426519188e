/*
 * Gathers the player event channels as static constants, each typed by the functional interface
 * its listeners implement. Most are created with createLoop and take void callbacks.
 * PICKUP_ITEM_PRE and ATTACK_ENTITY use createEventResult, so only their listeners return an
 * EventResult. The factory call and the return type of the interface must agree whenever a channel
 * is added or changed.
 */
package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import org.bukkit.World;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class PlayerEvent {

    private PlayerEvent() {}

    public static final Event<PlayerJoin> PLAYER_JOIN = EventFactory.createLoop(PlayerJoin.class);
    public static final Event<PlayerQuit> PLAYER_QUIT = EventFactory.createLoop(PlayerQuit.class);
    public static final Event<PlayerRespawn> PLAYER_RESPAWN = EventFactory.createLoop(PlayerRespawn.class);
    public static final Event<ChangeDimension> CHANGE_DIMENSION = EventFactory.createLoop(ChangeDimension.class);
    public static final Event<PlayerClone> PLAYER_CLONE = EventFactory.createLoop(PlayerClone.class);
    public static final Event<PlayerAdvancement> PLAYER_ADVANCEMENT = EventFactory.createLoop(PlayerAdvancement.class);
    public static final Event<CraftItem> CRAFT_ITEM = EventFactory.createLoop(CraftItem.class);
    public static final Event<SmeltItem> SMELT_ITEM = EventFactory.createLoop(SmeltItem.class);
    /**
     * Pickup is split into two channels: the pre listener returns an EventResult, while
     * PICKUP_ITEM_POST below has the same arguments but returns nothing.
     */
    public static final Event<PickupItemPre> PICKUP_ITEM_PRE = EventFactory.createEventResult(PickupItemPre.class);
    public static final Event<PickupItemPost> PICKUP_ITEM_POST = EventFactory.createLoop(PickupItemPost.class);
    public static final Event<OpenMenu> OPEN_MENU = EventFactory.createLoop(OpenMenu.class);
    public static final Event<CloseMenu> CLOSE_MENU = EventFactory.createLoop(CloseMenu.class);
    public static final Event<AttackEntity> ATTACK_ENTITY = EventFactory.createEventResult(AttackEntity.class);

    @FunctionalInterface
    public interface PlayerJoin {
        void process(Player player);
    }

    @FunctionalInterface
    public interface PlayerQuit {
        void process(Player player);
    }

    @FunctionalInterface
    public interface PlayerRespawn {
        void process(Player player);
    }

    @FunctionalInterface
    public interface ChangeDimension {
        /**
         * Gets the World the player leaves as from and the one entered as to.
         */
        void process(Player player, World from, World to);
    }

    @FunctionalInterface
    public interface PlayerClone {
        void process(Player original, Player clone, boolean conqueredEnd);
    }

    @FunctionalInterface
    public interface PlayerAdvancement {
        void process(Player player, Advancement advancement);
    }

    @FunctionalInterface
    public interface CraftItem {
        void process(Player player, ItemStack craftedItem);
    }

    @FunctionalInterface
    public interface SmeltItem {
        void process(Player player, ItemStack smeltedItem);
    }

    @FunctionalInterface
    public interface PickupItemPre {
        /**
         * The first argument is the Player, the second is the Item entity on the
         * ground, and the third is its ItemStack.
         */
        EventResult process(Player player, Item item, ItemStack stack);
    }

    @FunctionalInterface
    public interface PickupItemPost {
        void process(Player player, Item item, ItemStack stack);
    }

    @FunctionalInterface
    public interface OpenMenu {
        /**
         * OpenMenu and CloseMenu share a signature taking the Player and the Inventory named menu,
         * but stay separate types so each lambda binds to only one channel.
         */
        void process(Player player, Inventory menu);
    }

    @FunctionalInterface
    public interface CloseMenu {
        void process(Player player, Inventory menu);
    }

    @FunctionalInterface
    public interface AttackEntity {
        /**
         * The target is typed as any Entity, not only a LivingEntity.
         */
        EventResult process(Player player, Entity target);
    }
}
