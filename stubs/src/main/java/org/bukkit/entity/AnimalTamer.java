// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.entity;

public interface AnimalTamer {
    String getName();
}
