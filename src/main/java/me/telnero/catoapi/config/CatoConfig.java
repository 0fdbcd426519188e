/*
 * A mod's settings class. The subclass's public @ConfigField fields are kept as JSON (gson) at the
 * file path given, relative to the game folder; a field with a @ConfigCategory sits in an object
 * of that name. The file is written with the defaults when it or a field is missing. init() loads
 * it, runs onReload(), and registers the config's command (/<getCommandName()> <field> [value])
 * and its sync: a config with @ConfigSync fields is listed in SYNC_CONFIGS under its config id (the
 * file name without its extension, as the Spigot CatoConfig derives it), its fields are sent to each
 * joining player as a ConfigSyncPacket {"field": value, ...}, and a client applies them over its own
 * values without saving until resetServerSync.
 */
package me.telnero.catoapi.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.telnero.catoapi.CatoAPI;
import me.telnero.catoapi.command.CatoCommands;
import me.telnero.catoapi.command.builder.ArgConfig;
import me.telnero.catoapi.command.builder.CommandBuilder;
import me.telnero.catoapi.command.builder.CommandExecutor;
import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.config.annotation.ConfigField;
import me.telnero.catoapi.config.annotation.ConfigSync;
import me.telnero.catoapi.config.packet.ConfigSyncPacket;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.types.common.PlayerEvent;
import me.telnero.catoapi.network.CatoNetwork;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public abstract class CatoConfig {

    /** Configs with @ConfigSync fields, by config id. */
    public static final Map<String, CatoConfig> SYNC_CONFIGS = new ConcurrentHashMap<>();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static boolean syncWired;
    private static boolean clientWired;
    /** The server the last joining player is on, to send reload syncs to. */
    private static MinecraftServer server;

    private final Path path;
    private final String configId;
    /** The client's own values of the fields a server sync replaced, by field name. */
    private final Map<String, Object> beforeServerSync = new LinkedHashMap<>();

    protected CatoConfig(String filePath) {
        this.path = Paths.get(filePath);
        this.configId = deriveConfigId(filePath);
    }

    // ===== hooks =====

    /** The root name of the config's command, or null for none. */
    protected String getCommandName() {
        return null;
    }

    protected boolean isClientCommand() {
        return false;
    }

    protected boolean hasConfigScreen() {
        return false;
    }

    /** Runs after each load. */
    protected void onReload() {
    }

    // ===== life cycle =====

    protected void init() {
        load();
        onReload();
        if (CatoEnv.isClient() && !clientWired) {
            clientWired = true;
            CatoConfigClient.init();
        }
        String cmdName = getCommandName();
        if (cmdName != null) {
            if (isClientCommand()) {
                if (CatoEnv.isClient()) CatoConfigClient.registerClientCommand(this, cmdName);
            } else {
                registerServerCommand(cmdName);
            }
        }
        if (!getSyncFields(false, false).isEmpty()) {
            SYNC_CONFIGS.put(configId, this);
            wireSync();
        }
    }

    public String getConfigId() {
        return configId;
    }

    public Path getPath() {
        return path;
    }

    /** Reads the file (writing it with the defaults where it or a field is missing). */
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
                CatoAPI.LOG.error("Could not read config {}", path, e);
                return;
            }
        }
        if (!complete) save();
    }

    /** Writes the fields; a field a server sync replaced is written with the client's own value. */
    public void save() {
        JsonObject root = new JsonObject();
        try {
            for (Field field : getConfigFields()) {
                Object value = beforeServerSync.containsKey(field.getName())
                        ? beforeServerSync.get(field.getName()) : field.get(this);
                holder(root, field, true).add(field.getName(), GSON.toJsonTree(value, field.getGenericType()));
            }
            if (path.getParent() != null) Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(root), StandardCharsets.UTF_8);
        } catch (Exception e) {
            CatoAPI.LOG.error("Could not save config {}", path, e);
        }
    }

    /** Reads the file again, runs onReload and sends the fields synced on reload to every player. */
    public void reload() {
        load();
        onReload();
        sendSyncToAll();
    }

    public Object get(String name) {
        try {
            return findField(name).get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a field (converting the value to its type) and saves. */
    public void set(String name, Object value) {
        Field field = findField(name);
        try {
            field.set(this, convertConfigValue(value, field.getType()));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        beforeServerSync.remove(name);
        save();
        sendSyncToAll();
    }

    public void registerScreen(String modId) {
        if (hasConfigScreen()) CatoConfigScreens.register(modId, this);
    }

    public Screen createConfigScreen(Screen parent) {
        return CatoConfigClient.createConfigScreen(this, parent);
    }

    // ===== fields =====

    public List<Field> getConfigFields() {
        List<Field> out = new ArrayList<>();
        for (Field field : getClass().getFields()) {
            if (field.isAnnotationPresent(ConfigField.class) && !Modifier.isStatic(field.getModifiers())) out.add(field);
        }
        return out;
    }

    /** Fields whose value a command can give as one word: booleans, numbers, strings, enums. */
    public List<Field> getCommandSupportedFields() {
        List<Field> out = new ArrayList<>();
        for (Field field : getConfigFields()) {
            Class<?> t = field.getType();
            if (t.isPrimitive() || t == String.class || t.isEnum() || t == Boolean.class
                    || Number.class.isAssignableFrom(t)) out.add(field);
        }
        return out;
    }

    private Field findField(String name) {
        for (Field field : getConfigFields()) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Unknown config field: " + name);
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

    /** The file name without its extension. */
    private static String deriveConfigId(String filePath) {
        String name = Paths.get(filePath).getFileName().toString();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    // ===== command =====

    /** The optional value argument of a field's subcommand; without it the command reads the field. */
    public static ArgConfig createFieldArgConfig(Field field) {
        ArgConfig arg = new ArgConfig("value", ArgConfig.ArgType.STRING, true).greedy();
        Class<?> t = field.getType();
        if (t == boolean.class || t == Boolean.class) arg.suggests("true", "false");
        if (t.isEnum()) {
            List<String> names = new ArrayList<>();
            for (Object c : t.getEnumConstants()) names.add(((Enum<?>) c).name());
            arg.suggests(() -> names);
        }
        return arg;
    }

    private void registerServerCommand(String cmdName) {
        CommandBuilder builder = CatoCommands.create(cmdName);
        for (Field field : getCommandSupportedFields()) {
            builder.subCommand(field.getName(), sub -> {
                sub.addArg(createFieldArgConfig(field));
                sub.setExecutor((CommandExecutor.Executor1<Object>) (src, rawValue) -> src.sendSystemMessage(commandReply(field, rawValue)));
            });
        }
        builder.register();
    }

    /** The answer to /<command> <field> [value]: without a value it reads the field, else it sets it. */
    Component commandReply(Field field, Object rawValue) {
        if (rawValue == null) {
            return formatLang("catoapi.command.config.get", field.getName(), String.valueOf(get(field.getName())));
        }
        try {
            Object parsed = convertConfigValue(rawValue, field.getType());
            set(field.getName(), parsed);
            return formatLang("catoapi.command.config.set", field.getName(), String.valueOf(parsed));
        } catch (Exception e) {
            return formatLang("catoapi.command.config.error.parse", e.getMessage());
        }
    }

    // ===== values =====

    /** Converts a value (a command's text, a widget's value, a JSON number) to the field type. */
    public static Object convertConfigValue(Object value, Class<?> type) {
        if (value == null) return null;
        Class<?> boxed = box(type);
        if (boxed.isInstance(value)) return value;
        if (value instanceof Number n && Number.class.isAssignableFrom(boxed)) {
            if (boxed == Integer.class) return n.intValue();
            if (boxed == Long.class) return n.longValue();
            if (boxed == Float.class) return n.floatValue();
            if (boxed == Double.class) return n.doubleValue();
        }
        String text = String.valueOf(value);
        if (boxed == String.class) return text;
        String s = text.trim();
        try {
            if (boxed == Boolean.class) {
                if (s.equalsIgnoreCase("true")) return true;
                if (s.equalsIgnoreCase("false")) return false;
                throw new IllegalArgumentException();
            }
            if (boxed == Integer.class) return Integer.parseInt(s);
            if (boxed == Long.class) return Long.parseLong(s);
            if (boxed == Float.class) return Float.parseFloat(s);
            if (boxed == Double.class) return Double.parseDouble(s);
            if (boxed.isEnum()) {
                for (Object c : boxed.getEnumConstants()) {
                    if (((Enum<?>) c).name().equalsIgnoreCase(s)) return c;
                }
                throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("'" + s + "' is not a valid " + type.getSimpleName());
        }
        Object parsed = parseObjectFromString(s, type);
        if (parsed == null) throw new IllegalArgumentException("'" + s + "' is not a valid " + type.getSimpleName());
        return parsed;
    }

    private static Class<?> box(Class<?> type) {
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        return type;
    }

    /** Parses JSON text as the given type; null when it is not valid for it. */
    public static Object parseObjectFromString(String text, Type type) {
        try {
            return GSON.fromJson(text, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Component formatLang(String key, Object... args) {
        return Component.translatable(key, args);
    }

    // ===== server sync =====

    private List<Field> getSyncFields(boolean onJoin, boolean onReload) {
        List<Field> out = new ArrayList<>();
        for (Field field : getConfigFields()) {
            ConfigSync sync = field.getAnnotation(ConfigSync.class);
            if (sync == null || (onJoin && !sync.syncOnJoin()) || (onReload && !sync.syncOnReload())) continue;
            out.add(field);
        }
        return out;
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

    /** Registers the sync packet and, on the server, sends each joining player the synced fields. */
    private static synchronized void wireSync() {
        if (syncWired) return;
        syncWired = true;
        CatoNetwork.register(ConfigSyncPacket.class);
        PlayerEvent.PLAYER_JOIN.register(player -> {
            server = player.getServer();
            for (CatoConfig cfg : SYNC_CONFIGS.values()) {
                JsonObject payload = cfg.syncPayload(true, false);
                if (payload.size() > 0) CatoNetwork.sendToPlayer(player, new ConfigSyncPacket(cfg.configId, payload.toString()));
            }
        });
    }

    private void sendSyncToAll() {
        if (server == null || !SYNC_CONFIGS.containsKey(configId)) return;
        JsonObject payload = syncPayload(false, true);
        if (payload.size() == 0) return;
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        CatoNetwork.sendToAllPlayers(players, new ConfigSyncPacket(configId, payload.toString()));
    }

    /** Client: puts the server's values over this config's own, without saving. */
    public static void applyServerSync(String configId, JsonObject values) {
        CatoConfig config = SYNC_CONFIGS.get(configId);
        if (config == null) return;
        for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
            try {
                Field field = config.findField(entry.getKey());
                Object value = GSON.fromJson(entry.getValue(), field.getGenericType());
                if (!config.beforeServerSync.containsKey(field.getName())) {
                    config.beforeServerSync.put(field.getName(), field.get(config));
                }
                field.set(config, value);
            } catch (Exception e) {
                CatoAPI.LOG.warn("Ignoring synced config value {}.{}: {}", configId, entry.getKey(), e.getMessage());
            }
        }
    }

    public static void applyServerUnsync(String configId) {
        CatoConfig config = SYNC_CONFIGS.get(configId);
        if (config != null) config.resetServerSync();
    }

    /** Client: gives back the values a server sync replaced. */
    public void resetServerSync() {
        try {
            for (Map.Entry<String, Object> entry : beforeServerSync.entrySet()) {
                findField(entry.getKey()).set(this, entry.getValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        beforeServerSync.clear();
    }
}
