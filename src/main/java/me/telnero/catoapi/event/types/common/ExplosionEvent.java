/*
 * Splits explosions into two events. PRE is built by createEventResult, and its listeners return
 * an EventResult before any effect. DETONATE is built by createLoop, and its void listeners see
 * the explosion afterward along with the list of affected entities.
 */
package me.telnero.catoapi.event.types.common;

import java.util.List;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

/**
 * Container class for explosion-related events.
 */
public final class ExplosionEvent {

    /**
     * Private; the class holds only static members.
     */
    private ExplosionEvent() {
    }

    /**
     * Event fired before an explosion has affected entities or blocks.
     */
    public static final Event<Pre> PRE = EventFactory.createEventResult(Pre.class);

    /**
     * Event fired after an explosion has affected entities or blocks.
     */
    public static final Event<Detonate> DETONATE = EventFactory.createLoop(Detonate.class);

    /**
     * Callback interface for {@link #PRE}.
     */
    @FunctionalInterface
    public interface Pre {

        EventResult process(Level level, Explosion explosion);
    }

    /**
     * Callback interface for {@link #DETONATE}.
     */
    @FunctionalInterface
    public interface Detonate {

        /**
         * affectedEntities is passed as a List reference, so a listener sees the same list object
         * the firing code passed in.
         */
        void process(Level level, Explosion explosion, List<Entity> affectedEntities);
    }
}
