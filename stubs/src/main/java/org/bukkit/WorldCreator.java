// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit;

public class WorldCreator {
    private final String name;

    public WorldCreator(String name) { this.name = name; }

    public String name() { return name; }
}
