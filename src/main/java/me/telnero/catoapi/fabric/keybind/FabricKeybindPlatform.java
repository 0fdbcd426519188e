/*
 * Registers a key mapping with Fabric and, when a callback is given, polls that mapping at the end
 * of every client tick, running the callback once for each queued press.
 */
package me.telnero.catoapi.fabric.keybind;

import me.telnero.catoapi.keybind.platform.KeybindPlatform;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

public class FabricKeybindPlatform implements KeybindPlatform {
    @Override
    public void registerKeybind(KeyMapping keyMapping, Runnable onPress) {
        registerFabricKeyBinding(keyMapping);
        if (onPress != null) {
            ClientTickEvents.END_CLIENT_TICK.register(client -> {
                // consumeClick takes one queued press per call, so a while rather than an if runs
                // the callback for every press made since the last tick.
                while (keyMapping.consumeClick()) {
                    onPress.run();
                }
            });
        }
    }

    private static void registerFabricKeyBinding(KeyMapping keyMapping) {
        KeyMappingHelper.registerKeyMapping(keyMapping);
    }
}
