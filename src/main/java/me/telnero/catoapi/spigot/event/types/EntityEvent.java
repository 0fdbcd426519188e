/*
 * Groups the entity event channels as static constants, each typed by the functional interface its
 * listeners implement. Channels made with createEventResult take callbacks that return an
 * EventResult, while those made with createLoop take void callbacks. The factory method must
 * therefore match the return type of the interface.
 */
package me.telnero.catoapi.spigot.event.types;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import org.bukkit.World;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;

public final class EntityEvent {

    private EntityEvent() {}

    public static final Event<LivingDeath> LIVING_DEATH = EventFactory.createLoop(LivingDeath.class);
    public static final Event<LivingHurt> LIVING_HURT = EventFactory.createEventResult(LivingHurt.class);
    public static final Event<Add> ADD = EventFactory.createEventResult(Add.class);
    public static final Event<EnterSection> ENTER_SECTION = EventFactory.createLoop(EnterSection.class);
    public static final Event<AnimalTame> ANIMAL_TAME = EventFactory.createEventResult(AnimalTame.class);

    @FunctionalInterface
    public interface LivingDeath {
        void process(LivingEntity entity);
    }

    @FunctionalInterface
    public interface LivingHurt {
        /**
         * Gets the damage amount as a double together with Bukkit's damage cause enum, so
         * listeners can inspect both.
         */
        EventResult process(LivingEntity entity, double damage, EntityDamageEvent.DamageCause source);
    }

    @FunctionalInterface
    public interface Add {
        EventResult process(Entity entity, World level);
    }

    @FunctionalInterface
    public interface EnterSection {
        /**
         * Receives the new coordinates first and the old ones second, each as separate x, y and z
         * ints rather than a location object.
         */
        void process(Entity entity, int newSectionX, int newSectionY, int newSectionZ, int oldSectionX, int oldSectionY, int oldSectionZ);
    }

    @FunctionalInterface
    public interface AnimalTame {
        EventResult process(Animals animal, Player player);
    }
}
