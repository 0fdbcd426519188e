package me.telnero.catoapi.keybind;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

/**
 * Builder for KeyMapping registration
 * Provides a simple fluent interface for creating keybinds
 */
public class KeybindBuilder {

    /** The game registers a category only once, so each one is kept for the next keybind in it. */
    private static final Map<String, KeyMapping.Category> CATEGORIES = new HashMap<>();

    private final String name;
    private String category = "key.categories.misc";
    private int keyCode = -1;
    private InputConstants.Type keyType = InputConstants.Type.KEYSYM;
    private Runnable onPressAction;

    public KeybindBuilder(String name) {
        this.name = name;
    }

    /**
     * Static factory method for KeybindBuilder
     * @param name the name/translation key for the keybind
     * @return a new KeybindBuilder instance
     */
    public static KeybindBuilder create(String name) {
        return new KeybindBuilder(name);
    }

    /**
     * Sets the category for the keybind
     * @param category the category (e.g., "key.categories.misc")
     * @return this builder for chaining
     */
    public KeybindBuilder category(String category) {
        this.category = category;
        return this;
    }

    /**
     * Sets the initial key code for the keybind
     * @param keyCode the GLFW key code
     * @return this builder for chaining
     */
    public KeybindBuilder keyCode(int keyCode) {
        this.keyCode = keyCode;
        return this;
    }

    /**
     * Sets the key type (KEYSYM, MOUSE, etc.)
     * @param keyType the InputConstants.Type
     * @return this builder for chaining
     */
    public KeybindBuilder keyType(InputConstants.Type keyType) {
        this.keyType = keyType;
        return this;
    }

    /**
     * Sets the action to execute when the key is pressed
     * @param action the action to execute (can be null)
     * @return this builder for chaining
     */
    public KeybindBuilder onPress(Runnable action) {
        this.onPressAction = action;
        return this;
    }

    /**
     * Builds and registers the KeyMapping
     * @return the registered KeyMapping instance
     */
    public KeyMapping register() {
        KeyMapping keyMapping = createKeyMapping(name, keyType, keyCode, category);
        CatoKeybinds.register(keyMapping, onPressAction);
        return keyMapping;
    }

    /**
     * Creates the KeyMapping, registering its category from the given identifier the first time it is used
     */
    private static KeyMapping createKeyMapping(String name, InputConstants.Type keyType, int keyCode, String category) {
        return new KeyMapping(name, keyType, keyCode,
                CATEGORIES.computeIfAbsent(category, c -> KeyMapping.Category.register(Identifier.parse(c))));
    }
}
