/*
 * Gathers thirteen player events. Eleven are built with createLoop and only report what happened.
 * PICKUP_ITEM_PRE and ATTACK_ENTITY use createEventResult, so their listeners return an
 * EventResult that the firing code receives. Pickup is split into a pre event that can answer and
 * a post event that only observes, both with the same three arguments. Most callbacks take a
 * ServerPlayer, but the pickup and attack callbacks take the general Player type.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Container class for player-related events.
 */
public final class PlayerEvent {

    /**
     * Private; the class holds only static events and callback types.
     */
    private PlayerEvent() {
    }

    /**
     * Event fired when a player joins the server.
     */
    public static final Event<PlayerJoin> PLAYER_JOIN = EventFactory.createLoop(PlayerJoin.class);

    /**
     * Event fired when a player quits the server.
     */
    public static final Event<PlayerQuit> PLAYER_QUIT = EventFactory.createLoop(PlayerQuit.class);

    /**
     * Event fired when a player respawns.
     */
    public static final Event<PlayerRespawn> PLAYER_RESPAWN = EventFactory.createLoop(PlayerRespawn.class);

    /**
     * Event fired when a player changes dimension.
     */
    public static final Event<ChangeDimension> CHANGE_DIMENSION = EventFactory.createLoop(ChangeDimension.class);

    /**
     * Event fired when a player is cloned for respawn or dimension travel.
     */
    public static final Event<PlayerClone> PLAYER_CLONE = EventFactory.createLoop(PlayerClone.class);

    /**
     * Event fired when a player earns an advancement.
     */
    public static final Event<PlayerAdvancement> PLAYER_ADVANCEMENT = EventFactory.createLoop(PlayerAdvancement.class);

    /**
     * Event fired when a player crafts an item.
     */
    public static final Event<CraftItem> CRAFT_ITEM = EventFactory.createLoop(CraftItem.class);

    /**
     * Event fired when a player smelts an item.
     */
    public static final Event<SmeltItem> SMELT_ITEM = EventFactory.createLoop(SmeltItem.class);

    /**
     * Event fired before a player picks up dropped items.
     */
    public static final Event<PickupItemPre> PICKUP_ITEM_PRE = EventFactory.createEventResult(PickupItemPre.class);

    /**
     * Event fired after a player picks up dropped items.
     */
    public static final Event<PickupItemPost> PICKUP_ITEM_POST = EventFactory.createLoop(PickupItemPost.class);

    /**
     * Event fired when a player opens a menu.
     */
    public static final Event<OpenMenu> OPEN_MENU = EventFactory.createLoop(OpenMenu.class);

    /**
     * Event fired when a player closes a menu.
     */
    public static final Event<CloseMenu> CLOSE_MENU = EventFactory.createLoop(CloseMenu.class);

    /**
     * Event fired when a player attempts to attack an entity.
     */
    public static final Event<AttackEntity> ATTACK_ENTITY = EventFactory.createEventResult(AttackEntity.class);

    /**
     * Callback interface for {@link #PLAYER_JOIN}.
     */
    @FunctionalInterface
    public interface PlayerJoin {

        /**
         * PlayerJoin and PlayerQuit share this signature, so a single method reference can be
         * registered on both.
         */
        void process(ServerPlayer player);
    }

    /**
     * Callback interface for {@link #PLAYER_QUIT}.
     */
    @FunctionalInterface
    public interface PlayerQuit {

        void process(ServerPlayer player);
    }

    /**
     * Callback interface for {@link #PLAYER_RESPAWN}.
     */
    @FunctionalInterface
    public interface PlayerRespawn {

        /**
         * endConquered arrives as a plain boolean beside the removal reason. Unlike PlayerClone, no
         * old player entity is passed.
         */
        void process(ServerPlayer player, boolean endConquered, Entity.RemovalReason removalReason);
    }

    /**
     * Callback interface for {@link #CHANGE_DIMENSION}.
     */
    @FunctionalInterface
    public interface ChangeDimension {

        /**
         * from and to are dimension keys, not level objects; turning them into levels goes through
         * the server.
         */
        void process(ServerPlayer player, ResourceKey<Level> from, ResourceKey<Level> to);
    }

    /**
     * Callback interface for {@link #PLAYER_CLONE}.
     */
    @FunctionalInterface
    public interface PlayerClone {

        /**
         * Receives both the old and the new ServerPlayer, so a listener can carry state from one
         * to the other. wonGame is passed as a plain flag.
         */
        void process(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean wonGame);
    }

    /**
     * Callback interface for {@link #PLAYER_ADVANCEMENT}.
     */
    @FunctionalInterface
    public interface PlayerAdvancement {

        void process(ServerPlayer player, AdvancementHolder advancement);
    }

    /**
     * Callback interface for {@link #CRAFT_ITEM}.
     */
    @FunctionalInterface
    public interface CraftItem {

        /**
         * Along with the crafted stack, the listener gets the Container involved, which SmeltItem
         * does not supply.
         */
        void process(ServerPlayer player, ItemStack crafted, Container container);
    }

    /**
     * Callback interface for {@link #SMELT_ITEM}.
     */
    @FunctionalInterface
    public interface SmeltItem {

        /**
         * Unlike CraftItem, no Container is passed, only the player and the smelted stack.
         */
        void process(ServerPlayer player, ItemStack smelted);
    }

    /**
     * Callback interface for {@link #PICKUP_ITEM_PRE}.
     */
    @FunctionalInterface
    public interface PickupItemPre {

        /**
         * The stack is given separately from itemEntity. PickupItemPost has identical parameters,
         * so one helper can serve both handlers.
         */
        EventResult process(Player player, ItemEntity itemEntity, ItemStack stack);
    }

    /**
     * Callback interface for {@link #PICKUP_ITEM_POST}.
     */
    @FunctionalInterface
    public interface PickupItemPost {

        void process(Player player, ItemEntity itemEntity, ItemStack stack);
    }

    /**
     * Callback interface for {@link #OPEN_MENU}.
     */
    @FunctionalInterface
    public interface OpenMenu {

        /**
         * OpenMenu and CloseMenu share this signature, so one method reference can serve both
         * events.
         */
        void process(ServerPlayer player, AbstractContainerMenu menu);
    }

    /**
     * Callback interface for {@link #CLOSE_MENU}.
     */
    @FunctionalInterface
    public interface CloseMenu {

        void process(ServerPlayer player, AbstractContainerMenu menu);
    }

    /**
     * Callback interface for {@link #ATTACK_ENTITY}.
     */
    @FunctionalInterface
    public interface AttackEntity {

        /**
         * Unlike InteractEntity, this callback also gets the level and an EntityHitResult, and its
         * target comes before the hand.
         */
        EventResult process(Player player, Level level, Entity target, InteractionHand hand, EntityHitResult hitResult);
    }
}
