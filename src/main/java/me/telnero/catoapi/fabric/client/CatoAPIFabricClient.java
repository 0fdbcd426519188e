package me.telnero.catoapi.fabric.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client-side entry point for Fabric.
 *
 * <p>Most client content is wired through {@link
 * me.telnero.catoapi.fabric.event.FabricClientEventPlatform} and
 * {@link me.telnero.catoapi.fabric.keybind.FabricKeybindPlatform}
 * during the common initializer, so this entry is intentionally
 * empty.
 */
public final class CatoAPIFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}
