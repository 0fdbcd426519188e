// Stand-in for the Nexo plugin API (com.nexomc.nexo), which cannot be had here.
// Nexo's item registry: the ids of its custom items; an item stack is a Nexo item when its
// persistent data holds nexo:id with a known id.
package com.nexomc.nexo.api;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public final class NexoItems {
    private static final NamespacedKey ID_KEY = new NamespacedKey("nexo", "id");
    private static final Set<String> ITEMS = new LinkedHashSet<>();

    private NexoItems() {}

    /** Stand-in for Nexo loading an item from its item files. */
    public static void register(String id) { ITEMS.add(id); }

    /** Stand-in for Nexo unloading its items. */
    public static void clear() { ITEMS.clear(); }

    public static String idFromItem(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return null;
        String id = item.getItemMeta().getPersistentDataContainer().get(ID_KEY, PersistentDataType.STRING);
        return id != null && ITEMS.contains(id) ? id : null;
    }

    public static boolean exists(String itemId) { return ITEMS.contains(itemId); }

    public static Set<String> itemNames() { return Set.copyOf(ITEMS); }
}
