// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.Cancellable;

/**
 * The yield is final here with no setter, unlike Bukkit, where handlers can change it with
 * setYield.
 */
public class EntityExplodeEvent extends Event implements Cancellable {
    private boolean cancelled;
    private final Entity entity;
    private final Location location;
    private final List<Block> blockList;
    private final float yield;

    public EntityExplodeEvent(Entity entity, Location location, List<Block> blockList, float yield) {
        this.entity = entity;
        this.location = location;
        this.blockList = blockList;
        this.yield = yield;
    }

    public Entity getEntity() { return entity; }

    public Location getLocation() { return location; }

    public List<Block> getBlockList() { return blockList; }

    public float getYield() { return yield; }

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
