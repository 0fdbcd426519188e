/*
 * Defines two explosion event channels. PRE has listeners that return an EventResult and get a
 * Location and the explosion Entity. DETONATE has void listeners that get a Location and the list
 * of affected entities.
 */
package me.telnero.catoapi.spigot.event.types;

import java.util.List;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public final class ExplosionEvent {

    private ExplosionEvent() {}

    public static final Event<Pre> PRE = EventFactory.createEventResult(Pre.class);
    public static final Event<Detonate> DETONATE = EventFactory.createLoop(Detonate.class);

    @FunctionalInterface
    public interface Pre {
        EventResult process(Location location, Entity explosion);
    }

    @FunctionalInterface
    public interface Detonate {
        void process(Location location, List<Entity> affectedEntities);
    }
}
