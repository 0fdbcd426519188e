// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.advancement;

import org.bukkit.NamespacedKey;

public class Advancement {
    private final NamespacedKey key;

    public Advancement(NamespacedKey key) { this.key = key; }
}
