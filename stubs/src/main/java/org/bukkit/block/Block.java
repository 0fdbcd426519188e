// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public Material getType() { return type; }

    /**
     * Only records the material; Bukkit's setType also applies block physics, which this stub
     * skips.
     */
    public void setType(Material type) { this.type = type; }

    public Location getLocation() { return new Location(world, x, y, z); }

    @Override
    public String toString() { return "Block{" + type + " at " + x + "," + y + "," + z + "}"; }
}
