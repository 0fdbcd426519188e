// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.entity;

import org.bukkit.Location;

public class HumanEntity extends LivingEntity implements AnimalTamer {
    public HumanEntity(String name, Location location) { super(name, location); }
}
