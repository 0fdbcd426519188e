// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
