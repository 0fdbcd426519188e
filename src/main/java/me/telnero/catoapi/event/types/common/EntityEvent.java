/*
 * Groups five entity events, each a static field built from a nested callback interface when the
 * class loads. Four use createEventResult, so their listeners return an EventResult for death,
 * hurt, add and tame. ENTER_SECTION uses createLoop, and its listener returns nothing, so section
 * changes are only reported.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Container class for entity-related events.
 */
public final class EntityEvent {

    /**
     * Never instantiated; only the static members are used.
     */
    private EntityEvent() {
    }

    /**
     * Event fired when a living entity dies.
     */
    public static final Event<LivingDeath> LIVING_DEATH = EventFactory.createEventResult(LivingDeath.class);

    /**
     * Event fired before a living entity takes damage.
     */
    public static final Event<LivingHurt> LIVING_HURT = EventFactory.createEventResult(LivingHurt.class);

    /**
     * Event fired before an entity is added to a level.
     */
    public static final Event<Add> ADD = EventFactory.createEventResult(Add.class);

    /**
     * Event fired when an entity moves into a new chunk section.
     */
    public static final Event<EnterSection> ENTER_SECTION = EventFactory.createLoop(EnterSection.class);

    /**
     * Event fired before an animal is tamed by a player.
     */
    public static final Event<AnimalTame> ANIMAL_TAME = EventFactory.createEventResult(AnimalTame.class);

    /**
     * Callback interface for {@link #LIVING_DEATH}.
     */
    @FunctionalInterface
    public interface LivingDeath {

        EventResult process(LivingEntity entity, DamageSource damageSource);
    }

    /**
     * Callback interface for {@link #LIVING_HURT}.
     */
    @FunctionalInterface
    public interface LivingHurt {

        /**
         * amount is a float passed by value, so changing it inside a listener does not alter what
         * the caller holds; only the returned EventResult goes back.
         */
        EventResult process(LivingEntity entity, DamageSource damageSource, float amount);
    }

    /**
     * Callback interface for {@link #ADD}.
     */
    @FunctionalInterface
    public interface Add {

        EventResult process(Entity entity, Level level);
    }

    /**
     * Callback interface for {@link #ENTER_SECTION}.
     */
    @FunctionalInterface
    public interface EnterSection {

        /**
         * Gets the new and the old section coordinates as six separate ints, new first. The void
         * return means a listener cannot veto the move.
         */
        void process(Entity entity, int newSectionX, int newSectionY, int newSectionZ, int oldSectionX, int oldSectionY, int oldSectionZ);
    }

    /**
     * Callback interface for {@link #ANIMAL_TAME}.
     */
    @FunctionalInterface
    public interface AnimalTame {

        /**
         * The tamer is the general Player type, not ServerPlayer.
         */
        EventResult process(Animal animal, Player tamer);
    }
}
