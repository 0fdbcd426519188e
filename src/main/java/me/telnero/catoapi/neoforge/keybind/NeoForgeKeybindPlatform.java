/*
 * Collects key mappings together with the action each one should trigger. It hands every mapping
 * to NeoForge's key mapping registration event and, after each client tick, runs each action once
 * per click its mapping has queued. Both listeners read the same list, so keybinds must be added
 * before the registration event fires if they are to reach the game.
 */
package me.telnero.catoapi.neoforge.keybind;

import java.util.ArrayList;
import java.util.List;

import me.telnero.catoapi.keybind.platform.KeybindPlatform;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

public class NeoForgeKeybindPlatform implements KeybindPlatform {

    private final List<KeybindEntry> entries = new ArrayList<>();

    private record KeybindEntry(KeyMapping mapping, Runnable action) {
    }

    public NeoForgeKeybindPlatform(IEventBus modBus) {
        modBus.addListener(this::onRegisterKeyMappings);
        // Client ticks are listened to on the main bus
        NeoForge.EVENT_BUS.addListener(this::onClientTick);
    }

    @Override
    public void registerKeybind(KeyMapping keyMapping, Runnable onPress) {
        // This only appends to the list; the mapping is handed to the game later, when
        // onRegisterKeyMappings runs.
        entries.add(new KeybindEntry(keyMapping, onPress));
    }

    private void onClientTick(ClientTickEvent.Post event) {
        // Check keys and trigger registered actions
        for (KeybindEntry entry : entries) {
            // An entry with a null action is skipped here, but its mapping is still registered.
            if (entry.action() != null) {
                // consumeClick returns true once per pending click, so the loop drains them all:
                // three presses since the last tick run the action three times.
                while (entry.mapping().consumeClick()) {
                    entry.action().run();
                }
            }
        }
    }

    private void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Register each stored mapping with the event
        for (KeybindEntry entry : entries) {
            event.register(entry.mapping());
        }
    }
}
