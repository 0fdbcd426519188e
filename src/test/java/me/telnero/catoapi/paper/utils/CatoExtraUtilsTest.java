/*
 * Checks how CatoExtraUtils turns Bukkit item stacks into ids, both with and without a plugin
 * named Nexo enabled on a fresh Bukkit server. Nexo items here are paper stacks whose persistent
 * data holds a nexo:id string. Registered Nexo ids live in the static NexoItems registry, which is
 * cleared after each test.
 */
package me.telnero.catoapi.paper.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nexomc.nexo.api.NexoItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CatoExtraUtilsTest {

    @AfterEach
    void unloadNexo() {
        // NexoItems is static, so ids registered by one test would otherwise remain for the next.
        NexoItems.clear();
    }

    private static ItemStack nexoItem(String id) {
        ItemStack stack = new ItemStack(Material.PAPER);
        ItemMeta meta = stack.getItemMeta();
        // The id is stored as a string under the nexo namespace key "id"; getItemId reports it as
        // "nexo:" plus that id.
        meta.getPersistentDataContainer().set(new NamespacedKey("nexo", "id"), PersistentDataType.STRING, id);
        stack.setItemMeta(meta);
        return stack;
    }

    @Test
    void nexoIdsWithNexoEnabled(@TempDir Path dir) throws Exception {
        Server server = new Server();
        Bukkit.setServer(server);
        Path yml = dir.resolve("plugin.yml");
        // A minimal plugin.yml naming the plugin Nexo is enough for the plugin manager to load and
        // enable it.
        Files.writeString(yml, "name: Nexo\nmain: com.nexomc.nexo.NexoPlugin\n");
        server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(yml.toFile()));
        NexoItems.register("ruby");

        assertEquals("nexo:ruby", CatoExtraUtils.getItemId(nexoItem("ruby")));
        // Vanilla items still give their material key while Nexo is enabled.
        assertEquals("minecraft:diamond", CatoExtraUtils.getItemId(new ItemStack(Material.DIAMOND)));
        assertTrue(CatoExtraUtils.exists("nexo:ruby"));
        // Only registered ids exist; opal was never registered.
        assertFalse(CatoExtraUtils.exists("nexo:opal"));
        assertEquals(List.of("ruby"), CatoExtraUtils.getNexoItemNames());
    }

    @Test
    void materialKeysWithoutNexo() {
        Bukkit.setServer(new Server());
        NexoItems.register("ruby");

        assertEquals("minecraft:diamond", CatoExtraUtils.getItemId(new ItemStack(Material.DIAMOND)));
        assertNull(CatoExtraUtils.getNexoId(new ItemStack(Material.DIAMOND)));
        // Air yields an empty string rather than a minecraft key.
        assertEquals("", CatoExtraUtils.getItemId(new ItemStack(Material.AIR)));
        // Ruby is registered, but without an enabled Nexo plugin it is not reported as existing
        // and no names are listed.
        assertFalse(CatoExtraUtils.exists("nexo:ruby"));
        assertTrue(CatoExtraUtils.getNexoItemNames().isEmpty());
        // Without Nexo, an item still tagged by Nexo is read from its persistent data.
        assertEquals("nexo:ruby", CatoExtraUtils.getItemId(nexoItem("ruby")));
    }
}
