/*
 * Declares one observe-only event for lightning strikes, built with createLoop. Each listener gets
 * the bolt, the level, the strike position as a Vec3 and the list of entities it hit, and returns
 * nothing.
 */
package me.telnero.catoapi.event.types.common;

import java.util.List;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Container class for lightning-related events.
 */
public final class LightningEvent {

    /**
     * Private; the class only holds static members.
     */
    private LightningEvent() {
    }

    /**
     * Event fired when lightning strikes in a level.
     */
    public static final Event<Strike> STRIKE = EventFactory.createLoop(Strike.class);

    /**
     * Callback interface for {@link #STRIKE}.
     */
    @FunctionalInterface
    public interface Strike {

        void process(LightningBolt lightning, Level level, Vec3 pos, List<Entity> affectedEntities);
    }
}
