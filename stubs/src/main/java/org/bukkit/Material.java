// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
// A few materials; each has its minecraft: key.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, DIRT, GRASS_BLOCK, OAK_LOG, OAK_PLANKS, DIAMOND, IRON_INGOT, GOLD_INGOT, STICK, APPLE,
    DIAMOND_SWORD, FARMLAND, TNT, PAPER;

    private final NamespacedKey key = NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT));

    public NamespacedKey getKey() { return key; }

    public boolean isAir() { return this == AIR; }

    /** Accepts "diamond", "DIAMOND" or "minecraft:diamond". */
    public static Material matchMaterial(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.startsWith("minecraft:")) n = n.substring(10);
        for (Material m : values()) if (m.key.getKey().equals(n)) return m;
        return null;
    }
}
