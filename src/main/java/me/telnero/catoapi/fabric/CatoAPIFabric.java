/*
 * Fabric common entry point that installs Fabric-backed platform implementations into the shared
 * CatoAPI facades and then starts the library. The environment platform goes in first because the
 * client check further down reads it. Network, command and common event platforms are installed on
 * every side. Client commands, keybinds, client events and config screens are installed only when
 * the environment reports a client. CatoAPI.init runs last, after every facade here has its
 * platform.
 */
package me.telnero.catoapi.fabric;

import me.telnero.catoapi.CatoAPI;
import me.telnero.catoapi.command.CatoClientCommands;
import me.telnero.catoapi.command.CatoCommands;
import me.telnero.catoapi.config.CatoConfigScreens;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.CatoClientEvents;
import me.telnero.catoapi.event.CatoEvents;
import me.telnero.catoapi.fabric.command.FabricClientCommandPlatform;
import me.telnero.catoapi.fabric.command.FabricCommandPlatform;
import me.telnero.catoapi.fabric.config.FabricConfigScreenPlatform;
import me.telnero.catoapi.fabric.env.FabricEnvPlatform;
import me.telnero.catoapi.fabric.event.FabricClientEventPlatform;
import me.telnero.catoapi.fabric.event.FabricEventPlatform;
import me.telnero.catoapi.fabric.keybind.FabricKeybindPlatform;
import me.telnero.catoapi.fabric.network.FabricNetworkPlatform;
import me.telnero.catoapi.fabric.platform.FabricPlatformProvider;
import me.telnero.catoapi.keybind.CatoKeybinds;
import me.telnero.catoapi.network.CatoNetwork;
import me.telnero.catoapi.platform.CatoPlatform;

import net.fabricmc.api.ModInitializer;

public final class CatoAPIFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        CatoEnv.setPlatform(new FabricEnvPlatform());

        CatoPlatform.setProvider(new FabricPlatformProvider());
        CatoNetwork.setPlatform(new FabricNetworkPlatform());
        CatoCommands.setPlatform(new FabricCommandPlatform());
        CatoEvents.setPlatform(new FabricEventPlatform());

        // Skipped outside a client, where the four platforms below would bind to Fabric client
        // APIs such as client command registration and the Minecraft client instance.
        if (CatoEnv.isClient()) {
            CatoClientCommands.setPlatform(new FabricClientCommandPlatform());
            CatoKeybinds.setPlatform(new FabricKeybindPlatform());
            CatoClientEvents.setPlatform(new FabricClientEventPlatform());
            CatoConfigScreens.setPlatform(new FabricConfigScreenPlatform());
        }

        CatoAPI.init();
    }
}
