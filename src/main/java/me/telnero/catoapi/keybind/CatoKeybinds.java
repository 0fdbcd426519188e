package me.telnero.catoapi.keybind;

import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.keybind.platform.KeybindPlatform;

import net.minecraft.client.KeyMapping;

/**
 * Keybinds utility class for CatoAPI following SRP
 * Main entry point - delegates to specific classes
 */
public class CatoKeybinds {

    private static KeybindPlatform platform;

    /**
     * Sets the platform implementation for keybind registration
     */
    public static void setPlatform(KeybindPlatform keybindPlatform) {
        platform = keybindPlatform;
    }

    /**
     * Gets the current platform implementation
     */
    public static KeybindPlatform getPlatform() {
        return platform;
    }

    /**
     * Creates a new keybind builder for fluent API
     * @param name the name/translation key for the keybind
     * @return a new KeybindBuilder instance
     */
    public static KeybindBuilder create(String name) {
        return KeybindBuilder.create(name);
    }

    /**
     * Simple keybind registration with all parameters
     * @param name the name/translation key for the keybind
     * @param category the category for the keybind (e.g., "key.categories.misc")
     * @param keyCode the initial key code (GLFW key constants)
     * @param onPress the action to execute when pressed (can be null)
     * @return the registered KeyMapping instance
     */
    public static KeyMapping register(String name, String category, int keyCode, Runnable onPress) {
        return create(name)
                .category(category)
                .keyCode(keyCode)
                .onPress(onPress)
                .register();
    }

    /**
     * Registers a KeyMapping with optional press action using the platform
     * @param keyMapping the KeyMapping instance
     * @param onPress the action to execute when the key is pressed (can be null)
     */
    public static void register(KeyMapping keyMapping, Runnable onPress) {
        if (CatoEnv.isClient() && platform != null) {
            platform.registerKeybind(keyMapping, onPress);
        }
    }
}
