// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * In Bukkit, Entity is an interface; in this stub it is a class built from a name and a location.
 */
public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    protected Location location;

    public Entity(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() { return name; }

    public UUID getUniqueId() { return uuid; }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    @Override
    public String toString() { return getClass().getSimpleName() + "{" + name + "}"; }
}
