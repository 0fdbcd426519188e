/*
 * Stand-in for Minecraft's Component (the game cannot be had here). A literal text or a
 * translatable key; getString() resolves keys from assets/<namespace>/lang/en_us.json on the
 * classpath, as the game's language does.
 */
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.Message;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Component implements Message {

    private static final Map<String, Map<String, String>> LANGS = new ConcurrentHashMap<>();

    private final String text;
    private final String key;
    private final Object[] args;
    private Style style = Style.EMPTY;

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    public static Component empty() {
        return literal("");
    }

    public Component withStyle(Style style) {
        this.style = style;
        return this;
    }

    public Style getStyle() {
        return style;
    }

    public String getString() {
        if (key == null) return text;
        String pattern = translate(key);
        if (pattern == null) return key;
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(pattern, resolved);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    private static String translate(String key) {
        String[] parts = key.split("\\.");
        // Only the lang files of the namespaces named by the key's first two dot-separated parts
        // are searched, so "gui.mymod.title" checks "gui" and then "mymod". The game merges the
        // lang files of every namespace, so any loaded key resolves there.
        for (int i = 0; i < Math.min(2, parts.length); i++) {
            String value = lang(parts[i]).get(key);
            if (value != null) return value;
        }
        return null;
    }

    private static Map<String, String> lang(String namespace) {
        return LANGS.computeIfAbsent(namespace, ns -> {
            Map<String, String> map = new HashMap<>();
            try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                if (in != null) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    json.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                }
            } catch (Exception ignored) {
            }
            return map;
        });
    }

    @Override
    public String toString() {
        return getString();
    }
}
