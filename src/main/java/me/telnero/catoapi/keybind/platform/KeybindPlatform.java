package me.telnero.catoapi.keybind.platform;

import net.minecraft.client.KeyMapping;

/**
 * Platform-specific implementation for keybind registration
 */
public interface KeybindPlatform {
    /**
     * Registers a KeyMapping using platform-specific mechanisms
     * @param keyMapping the KeyMapping to register
     * @param onPress the action to execute when pressed (can be null)
     */
    void registerKeybind(KeyMapping keyMapping, Runnable onPress);
}
