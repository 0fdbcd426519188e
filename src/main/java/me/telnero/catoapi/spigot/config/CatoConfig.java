/*
 * A plugin's settings class, as the common CatoConfig is for mods: the subclass's @ConfigField
 * fields are kept as JSON at its file (fields with a @ConfigCategory inside an object of that
 * name), and the file is written with the defaults when it or a field is missing. A config with
 * @ConfigSync fields is listed in getSyncConfigs(); sendSyncToPlayer sends those fields to a
 * player's client as a ConfigSyncPacket, encoded by PacketSerializer, on catoapi:config_sync,
 * under the config id the client's CatoConfig of the same file derives, so the client applies it.
 */
package me.telnero.catoapi.spigot.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import me.telnero.catoapi.spigot.CatoAPISpigot;
import me.telnero.catoapi.spigot.config.annotation.ConfigCategory;
import me.telnero.catoapi.spigot.config.annotation.ConfigField;
import me.telnero.catoapi.spigot.config.annotation.ConfigSync;
import me.telnero.catoapi.spigot.config.packet.ConfigSyncPacket;
import me.telnero.catoapi.spigot.network.annotation.CatoPacket;
import me.telnero.catoapi.spigot.network.internal.PacketSerializer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class CatoConfig {

    /** The channel ConfigSyncPacket travels on. */
    public static final String SYNC_CHANNEL = ConfigSyncPacket.class.getAnnotation(CatoPacket.class).id();

    private static final Logger LOG = Logger.getLogger("CatoAPI");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<String, CatoConfig> SYNC_CONFIGS = new LinkedHashMap<>();

    private final Path path;
    private final String configId;

    protected CatoConfig(String filePath) {
        this.path = Paths.get(filePath);
        this.configId = deriveConfigId(filePath);
    }

    /** Loads the file (writing it with the defaults where it lacks fields) and lists the config for sync. */
    protected void init() {
        load();
        if (!getSyncFields(false, false).isEmpty()) SYNC_CONFIGS.put(configId, this);
    }

    public static Map<String, CatoConfig> getSyncConfigs() {
        return Collections.unmodifiableMap(SYNC_CONFIGS);
    }

    public String getConfigId() {
        return configId;
    }

    public Path getPath() {
        return path;
    }

    public void load() {
        boolean complete = false;
        if (Files.exists(path)) {
            try {
                JsonObject root = JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8)).getAsJsonObject();
                complete = true;
                for (Field field : getConfigFields()) {
                    JsonObject holder = holder(root, field, false);
                    JsonElement value = holder == null ? null : holder.get(field.getName());
                    if (value == null) {
                        complete = false;
                        continue;
                    }
                    field.set(this, GSON.fromJson(value, field.getGenericType()));
                }
            } catch (Exception e) {
                LOG.log(Level.SEVERE, "Could not read config " + path, e);
                return;
            }
        }
        if (!complete) save();
    }

    public void save() {
        JsonObject root = new JsonObject();
        try {
            for (Field field : getConfigFields()) {
                holder(root, field, true).add(field.getName(), GSON.toJsonTree(field.get(this), field.getGenericType()));
            }
            if (path.getParent() != null) Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(root), StandardCharsets.UTF_8);
        } catch (IOException | IllegalAccessException e) {
            LOG.log(Level.SEVERE, "Could not save config " + path, e);
        }
    }

    /** Reads the file again and sends the fields synced on reload to every online player. */
    public void reload() {
        load();
        JsonObject payload = syncPayload(false, true);
        if (payload.size() == 0) return;
        for (Player player : Bukkit.getOnlinePlayers()) send(player, payload);
    }

    /** Sends the fields synced on join to the player's client. */
    public void sendSyncToPlayer(Player player) {
        JsonObject payload = syncPayload(true, false);
        if (payload.size() > 0) send(player, payload);
    }

    private void send(Player player, JsonObject payload) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PacketSerializer.encode(new DataOutputStream(bytes), new ConfigSyncPacket(configId, payload.toString()));
        player.sendPluginMessage(CatoAPISpigot.getInstance(), SYNC_CHANNEL, bytes.toByteArray());
    }

    private JsonObject syncPayload(boolean onJoin, boolean onReload) {
        JsonObject json = new JsonObject();
        try {
            for (Field field : getSyncFields(onJoin, onReload)) {
                json.add(field.getName(), GSON.toJsonTree(field.get(this), field.getGenericType()));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private List<Field> getSyncFields(boolean onJoin, boolean onReload) {
        List<Field> out = new ArrayList<>();
        for (Field field : getConfigFields()) {
            ConfigSync sync = field.getAnnotation(ConfigSync.class);
            if (sync == null || (onJoin && !sync.syncOnJoin()) || (onReload && !sync.syncOnReload())) continue;
            out.add(field);
        }
        return out;
    }

    private List<Field> getConfigFields() {
        List<Field> out = new ArrayList<>();
        for (Field field : getClass().getFields()) {
            if (field.isAnnotationPresent(ConfigField.class) && !Modifier.isStatic(field.getModifiers())) out.add(field);
        }
        return out;
    }

    /** The object a field lives in: its category's object, or the root. */
    private static JsonObject holder(JsonObject root, Field field, boolean create) {
        ConfigCategory category = field.getAnnotation(ConfigCategory.class);
        if (category == null) return root;
        JsonElement element = root.get(category.value());
        if (element instanceof JsonObject object) return object;
        if (!create) return null;
        JsonObject object = new JsonObject();
        root.add(category.value(), object);
        return object;
    }

    /** The file name without its extension, as the common CatoConfig names a config. */
    private static String deriveConfigId(String filePath) {
        String name = Paths.get(filePath).getFileName().toString();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
