// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.entity.LightningStrike;
import org.bukkit.event.Event;
import org.bukkit.event.Cancellable;

/**
 * This stub has no cause, unlike Bukkit, whose getCause says what made the lightning strike.
 */
public class LightningStrikeEvent extends Event implements Cancellable {
    private boolean cancelled;
    private final World world;
    private final LightningStrike lightning;

    public LightningStrikeEvent(World world, LightningStrike lightning) {
        this.world = world;
        this.lightning = lightning;
    }

    public World getWorld() { return world; }

    public LightningStrike getLightning() { return lightning; }

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
