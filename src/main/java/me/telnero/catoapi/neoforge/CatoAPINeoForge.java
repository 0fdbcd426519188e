/*
 * Mod entry point: when the loader constructs it with the mod event bus, it installs a NeoForge
 * implementation behind each CatoAPI facade and then starts the shared API. The environment,
 * platform provider, networking, command and event platforms are installed on every side. Client
 * commands, keybinds, client events and config screens are installed only when CatoEnv reports a
 * client. Only the network and keybind platforms receive the mod bus; the rest are built without
 * arguments.
 */
package me.telnero.catoapi.neoforge;

import me.telnero.catoapi.CatoAPI;
import me.telnero.catoapi.command.CatoClientCommands;
import me.telnero.catoapi.command.CatoCommands;
import me.telnero.catoapi.config.CatoConfigScreens;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.CatoClientEvents;
import me.telnero.catoapi.event.CatoEvents;
import me.telnero.catoapi.keybind.CatoKeybinds;
import me.telnero.catoapi.neoforge.command.NeoForgeClientCommandPlatform;
import me.telnero.catoapi.neoforge.command.NeoForgeCommandPlatform;
import me.telnero.catoapi.neoforge.config.NeoForgeConfigScreenPlatform;
import me.telnero.catoapi.neoforge.env.NeoForgeEnvPlatform;
import me.telnero.catoapi.neoforge.event.NeoForgeClientEventPlatform;
import me.telnero.catoapi.neoforge.event.NeoForgeEventPlatform;
import me.telnero.catoapi.neoforge.keybind.NeoForgeKeybindPlatform;
import me.telnero.catoapi.neoforge.network.NeoForgeNetworkPlatform;
import me.telnero.catoapi.neoforge.platform.NeoForgePlatformProvider;
import me.telnero.catoapi.network.CatoNetwork;
import me.telnero.catoapi.platform.CatoPlatform;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(value = "catoapi")
public final class CatoAPINeoForge {
    public CatoAPINeoForge(IEventBus modBus) {
        // Installed first, ahead of the CatoEnv.isClient() check below.
        CatoEnv.setPlatform(new NeoForgeEnvPlatform());
        CatoPlatform.setProvider(new NeoForgePlatformProvider());
        CatoNetwork.setPlatform(new NeoForgeNetworkPlatform(modBus));
        CatoCommands.setPlatform(new NeoForgeCommandPlatform());
        CatoEvents.setPlatform(new NeoForgeEventPlatform());
        if (CatoEnv.isClient()) {
            CatoClientCommands.setPlatform(new NeoForgeClientCommandPlatform());
            CatoKeybinds.setPlatform(new NeoForgeKeybindPlatform(modBus));
            CatoClientEvents.setPlatform(new NeoForgeClientEventPlatform());
            CatoConfigScreens.setPlatform(new NeoForgeConfigScreenPlatform());
        }
        // Called last, after every platform for this side has been set.
        CatoAPI.init();
    }
}
