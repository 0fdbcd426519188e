/*
 * Turns an ItemStack into a string id, preferring a Nexo custom-item id prefixed with "nexo:" and
 * falling back to the vanilla material key. It also checks whether an id exists and lists Nexo
 * item names. The Nexo API is called only while the Nexo plugin is enabled, and any Throwable it
 * raises is swallowed. getNexoId then falls back to reading the item's persistent data, and the
 * other methods return false or an empty list.
 */
package me.telnero.catoapi.paper.utils;

import com.nexomc.nexo.api.NexoItems;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class CatoExtraUtils {

    /**
     * Obtiene el ID de Nexo de un ItemStack, con el prefijo "nexo:".
     * Devuelve null si el item no es de Nexo.
     */
    public static String getNexoId(ItemStack itemStack) {
        if (itemStack == null || itemStack.getType() == Material.AIR) return null;
        if (Bukkit.getPluginManager().isPluginEnabled("Nexo")) {
            try {
                // Forma nativa mediante la API de Nexo
                String id = NexoItems.idFromItem(itemStack);
                // An id of "sword" becomes "nexo:sword", while "nexo:sword" is kept as is; a null
                // or empty id falls through to the persistent-data lookup.
                if (id != null && !id.isEmpty()) return id.startsWith("nexo:") ? id : "nexo:" + id;
            } catch (Throwable ignored) {}
        }

        // Fallback de PDC (namespace "nexo")
        if (itemStack.hasItemMeta()) {
            PersistentDataContainer pdc = itemStack.getItemMeta().getPersistentDataContainer();
            // The "nexo:id" key is checked before "nexo:item", so when both are present the first
            // one wins.
            NamespacedKey nexoIdKey = new NamespacedKey("nexo", "id");
            if (pdc.has(nexoIdKey, PersistentDataType.STRING)) {
                String id = pdc.get(nexoIdKey, PersistentDataType.STRING);
                return (id != null && id.startsWith("nexo:")) ? id : "nexo:" + id;
            }
            NamespacedKey nexoItemKey = new NamespacedKey("nexo", "item");
            if (pdc.has(nexoItemKey, PersistentDataType.STRING)) {
                String id = pdc.get(nexoItemKey, PersistentDataType.STRING);
                return (id != null && id.startsWith("nexo:")) ? id : "nexo:" + id;
            }
        }

        // Reached for items with no meta or with neither key, so null means "not a Nexo item".
        return null;
    }

    public static String getItemId(ItemStack itemStack) {
        // Unlike getNexoId, this returns an empty string rather than null for missing or air
        // items.
        if (itemStack == null || itemStack.getType() == Material.AIR) return "";
        String nexoId = getNexoId(itemStack);
        if (nexoId != null) return nexoId;
        // Gives the namespaced material key, for example "minecraft:diamond".
        return itemStack.getType().getKey().toString();
    }

    public static boolean exists(String id) {
        if (id == null || id.isEmpty()) return false;
        // Strips the five-character "nexo:" prefix, so "nexo:sword" is passed as "sword";
        // unprefixed ids are passed through unchanged.
        String rawId = id.startsWith("nexo:") ? id.substring(5) : id;
        if (Bukkit.getPluginManager().isPluginEnabled("Nexo")) {
            try {
                return NexoItems.exists(rawId);
            } catch (Throwable ignored) {}
        }
        // No vanilla material lookup happens here, so without a working Nexo API every id reports
        // false.
        return false;
    }

    public static List<String> getNexoItemNames() {
        if (!Bukkit.getPluginManager().isPluginEnabled("Nexo")) return Collections.emptyList();
        try {
            Collection<String> itemNames = NexoItems.itemNames();
            // Copied into a new ArrayList, while the fallback returns the immutable
            // Collections.emptyList, so callers cannot count on being able to modify the result.
            if (itemNames != null) return new ArrayList<>(itemNames);
        } catch (Throwable ignored) {}
        return Collections.emptyList();
    }
}
