/*
 * Checks that a Spigot config with sync annotations loads its JSON file, writes missing defaults
 * back, registers itself for syncing, and sends its join-synced values to a player once that
 * player adds the config sync channel. The same bytes are then decoded by the loader-side
 * serializer and applied to a loader-side config, so both sides must agree on the wire format and
 * on the config name.
 */
package me.telnero.catoapi.spigot.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import io.netty.buffer.Unpooled;

import me.telnero.catoapi.network.PacketContext;
import me.telnero.catoapi.spigot.config.annotation.ConfigCategory;
import me.telnero.catoapi.spigot.config.annotation.ConfigField;
import me.telnero.catoapi.spigot.config.annotation.ConfigSync;
import me.telnero.catoapi.spigot.config.packet.ConfigSyncPacket;
import me.telnero.catoapi.spigot.SpigotTestServer;
import me.telnero.catoapi.spigot.network.internal.PacketSerializer;

import net.minecraft.network.FriendlyByteBuf;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpigotConfigSyncTest {

    /**
     * Each field covers one case: the join packet checked below must hold only maxHomes, since
     * motd sets syncOnJoin to false and admins has no ConfigSync.
     */
    public static class ServerSettings extends CatoConfig {
        @ConfigCategory("limits")
        @ConfigField
        @ConfigSync
        public int maxHomes = 3;

        @ConfigField
        @ConfigSync(syncOnJoin = false)
        public String motd = "hi";

        @ConfigField
        public List<String> admins = List.of("Admin");

        ServerSettings(String path) {
            super(path);
            // init() must run here and not in the super constructor, because field initialisers
            // such as maxHomes = 3 run only after super(path) returns.
            init();
        }
    }

    /** The same settings as a loader client's mod holds them. */
    public static class ClientSettings extends me.telnero.catoapi.config.CatoConfig {
        @me.telnero.catoapi.config.annotation.ConfigCategory("limits")
        @me.telnero.catoapi.config.annotation.ConfigField
        @me.telnero.catoapi.config.annotation.ConfigSync
        public int maxHomes = 3;

        ClientSettings(String path) {
            super(path);
            init();
        }
    }

    @Test
    void syncedFieldsReachAPlayerListeningOnTheChannel(@TempDir Path dir) throws Exception {
        SpigotTestServer host = new SpigotTestServer();

        Path file = dir.resolve("plugins/Demo/demo_settings.json");
        Files.createDirectories(file.getParent());
        // The file sets only maxHomes, under its category, so the load should take 7 and the
        // rewrite should add motd.
        Files.writeString(file, "{\"limits\": {\"maxHomes\": 7}}");
        ServerSettings settings = new ServerSettings(file.toString());
        assertEquals(7, settings.maxHomes);
        JsonObject written = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(7, written.getAsJsonObject("limits").get("maxHomes").getAsInt());
        assertEquals("hi", written.get("motd").getAsString());
        // The registry key is the file name without .json.
        assertSame(settings, CatoConfig.getSyncConfigs().get("demo_settings"));

        Player player = host.join("Player", false);
        // The test expects nothing before the channel is added and the sync packet right after.
        assertTrue(player.getReceivedPluginMessages().isEmpty());
        player.addChannel("catoapi:config_sync");

        Player.PluginMessage message = player.getReceivedPluginMessages().get(0);
        assertEquals("catoapi:config_sync", message.channel());
        ConfigSyncPacket packet = PacketSerializer.decode(new DataInputStream(new ByteArrayInputStream(message.data())), ConfigSyncPacket.class);
        // Only maxHomes is in the payload, flat, with no limits category around it.
        assertEquals(new ConfigSyncPacket("demo_settings", "{\"maxHomes\":7}"), packet);

        // A loader client with the same config decodes the bytes and applies them.
        ClientSettings client = new ClientSettings(dir.resolve("config/demo_settings.json").toString());
        me.telnero.catoapi.config.packet.ConfigSyncPacket received = me.telnero.catoapi.network.internal.PacketSerializer.decode(
                new FriendlyByteBuf(Unpooled.wrappedBuffer(message.data())), me.telnero.catoapi.config.packet.ConfigSyncPacket.class);
        // Runnable::run runs any task handed to it at once on this thread, so the field can be
        // checked right after handle returns.
        me.telnero.catoapi.config.packet.ConfigSyncPacket.handle(received, new PacketContext(null, true, Runnable::run));
        assertEquals(7, client.maxHomes);
        client.resetServerSync();
        assertEquals(3, client.maxHomes);
    }
}
