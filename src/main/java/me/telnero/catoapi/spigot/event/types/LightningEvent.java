/*
 * Provides one lightning event channel, STRIKE, built with createLoop. Its void listeners receive
 * the LightningStrike, its World and Location, and the list of affected entities.
 */
package me.telnero.catoapi.spigot.event.types;

import java.util.List;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LightningStrike;

public final class LightningEvent {

    private LightningEvent() {}

    public static final Event<Strike> STRIKE = EventFactory.createLoop(Strike.class);

    @FunctionalInterface
    public interface Strike {
        void process(LightningStrike lightning, World level, Location pos, List<Entity> affectedEntities);
    }
}
