/*
 * Starts the mod the way each loader would, on a client and on a dedicated server, then checks
 * which platforms each facade holds and which lifecycle events fired. Fabric is driven by
 * instantiating the entrypoint classes that fabric.mod.json names. NeoForge is driven by
 * constructing the @Mod class with a new mod bus. The platforms, the environment side and the
 * event registries are static and outlive a test, so listeners are added before each test and
 * removed after it, the side goes back to client, and the server test clears the client facades
 * first.
 */
package me.telnero.catoapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.telnero.catoapi.command.CatoClientCommands;
import me.telnero.catoapi.command.CatoCommands;
import me.telnero.catoapi.config.CatoAPIConfig;
import me.telnero.catoapi.config.CatoConfigScreens;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.types.client.ClientLifecycleEvent;
import me.telnero.catoapi.event.types.common.LifecycleEvent;
import me.telnero.catoapi.fabric.command.FabricClientCommandPlatform;
import me.telnero.catoapi.fabric.command.FabricCommandPlatform;
import me.telnero.catoapi.fabric.config.FabricConfigScreenPlatform;
import me.telnero.catoapi.fabric.env.FabricEnvPlatform;
import me.telnero.catoapi.fabric.keybind.FabricKeybindPlatform;
import me.telnero.catoapi.fabric.network.FabricNetworkPlatform;
import me.telnero.catoapi.keybind.CatoKeybinds;
import me.telnero.catoapi.neoforge.CatoAPINeoForge;
import me.telnero.catoapi.neoforge.command.NeoForgeClientCommandPlatform;
import me.telnero.catoapi.neoforge.command.NeoForgeCommandPlatform;
import me.telnero.catoapi.neoforge.env.NeoForgeEnvPlatform;
import me.telnero.catoapi.neoforge.keybind.NeoForgeKeybindPlatform;
import me.telnero.catoapi.neoforge.network.NeoForgeNetworkPlatform;
import me.telnero.catoapi.network.CatoNetwork;
import me.telnero.catoapi.platform.CatoPlatform;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Starts the mod as each loader does, on a client and on a dedicated server. */
class LoaderStartTest {
    /**
     * Each registered listener appends here, so the list records both which events fired and in
     * what order.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * Kept in fields so that the same instances can be unregistered after the test.
     */
    private final LifecycleEvent.Setup setup = () -> seen.add("setup");
    private final ClientLifecycleEvent.ClientSetup clientSetup = client -> seen.add("client setup");

    @BeforeEach
    void listen() {
        // Registered before the launch, since the events fire inside the entrypoints and the
        // constructor.
        LifecycleEvent.SETUP.register(setup);
        ClientLifecycleEvent.CLIENT_SETUP.register(clientSetup);
    }

    @AfterEach
    void restore() {
        // Tests assume a client unless they say otherwise, so a server launch must not leak its
        // side into the next test.
        FabricLoader.getInstance().setEnvironmentType(EnvType.CLIENT);
        FMLEnvironment.setDist(Dist.CLIENT);
        // Without this, the listeners of each earlier test would stay on the static events and
        // keep firing.
        LifecycleEvent.SETUP.unregister(setup);
        ClientLifecycleEvent.CLIENT_SETUP.unregister(clientSetup);
    }

    /** The Fabric loader: the entrypoints fabric.mod.json names, the client one on a client only. */
    private static void launchFabric(EnvType side) throws Exception {
        // Set before any entrypoint runs, so the initializers see the side being simulated; the
        // server test shows that client-only platforms stay unset under SERVER.
        FabricLoader.getInstance().setEnvironmentType(side);
        JsonObject entrypoints;
        // Only the first name in the "main" and "client" arrays is used.
        try (var in = new InputStreamReader(LoaderStartTest.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        ((ModInitializer) Class.forName(entrypoints.getAsJsonArray("main").get(0).getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        // Fabric only runs client entrypoints on a client, so the server launch skips them.
        if (side == EnvType.CLIENT) {
            ((ClientModInitializer) Class.forName(entrypoints.getAsJsonArray("client").get(0).getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    /** FML: lists the mod neoforge.mods.toml declares, then builds its @Mod class with the mod bus. */
    private static ModContainer launchNeoForge(Dist side) throws Exception {
        // Set before the constructor runs, since the client parts depend on the side.
        FMLEnvironment.setDist(side);
        // Taken from the @Mod annotation, so the toml check below and the container use the same
        // id.
        String modId = CatoAPINeoForge.class.getAnnotation(Mod.class).value();
        try (var in = LoaderStartTest.class.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml")) {
            // A plain substring test, so it needs the exact spacing modId = "id".
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("modId = \"" + modId + "\""));
        }
        // Added before the constructor runs, so the container is in ModList when the mod sets it
        // up; the client test then finds the config-screen extension on it.
        ModContainer container = ModList.get().addContainer(new ModContainer(modId));
        IEventBus modBus = BusBuilder.builder().build();
        // Reflection on the (IEventBus) constructor, matching how FML builds a @Mod class.
        CatoAPINeoForge.class.getConstructor(IEventBus.class).newInstance(modBus);
        return container;
    }

    /**
     * Earlier client starts leave these static platforms set, so they are cleared to make the null
     * checks reflect only the server launches.
     */
    private static void clearClientParts() {
        CatoClientCommands.setPlatform(null);
        CatoKeybinds.setPlatform(null);
        CatoConfigScreens.setPlatform(null);
    }

    @Test
    void fabricClientStartSetsEveryPlatformAndRunsInit() throws Exception {
        launchFabric(EnvType.CLIENT);

        assertInstanceOf(FabricEnvPlatform.class, CatoEnv.getPlatform());
        assertEquals("fabric", CatoPlatform.getProvider().getCurrentTarget());
        assertInstanceOf(FabricNetworkPlatform.class, CatoNetwork.getPlatform());
        assertInstanceOf(FabricCommandPlatform.class, CatoCommands.getPlatform());
        assertInstanceOf(FabricClientCommandPlatform.class, CatoClientCommands.getPlatform());
        assertInstanceOf(FabricKeybindPlatform.class, CatoKeybinds.getPlatform());
        // On Fabric, the mod's own config is registered under its mod id, so the config screen
        // platform hands back the INSTANCE object itself.
        assertSame(CatoAPIConfig.INSTANCE, FabricConfigScreenPlatform.getConfig(CatoAPI.MOD_ID));
        // Setup fires before client setup, matching the main entrypoint running before the client
        // one.
        assertEquals(List.of("setup", "client setup"), seen);
    }

    @Test
    void neoForgeClientStartSetsEveryPlatformAndRunsInit() throws Exception {
        ModContainer container = launchNeoForge(Dist.CLIENT);

        assertInstanceOf(NeoForgeEnvPlatform.class, CatoEnv.getPlatform());
        assertEquals("neoforge", CatoPlatform.getProvider().getCurrentTarget());
        assertInstanceOf(NeoForgeNetworkPlatform.class, CatoNetwork.getPlatform());
        assertInstanceOf(NeoForgeCommandPlatform.class, CatoCommands.getPlatform());
        assertInstanceOf(NeoForgeClientCommandPlatform.class, CatoClientCommands.getPlatform());
        assertInstanceOf(NeoForgeKeybindPlatform.class, CatoKeybinds.getPlatform());
        // The config screen factory is attached to the container only on a client, as the server
        // case shows.
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isPresent());
        assertEquals(List.of("setup", "client setup"), seen);
    }

    @Test
    void dedicatedServerStartsLeaveTheClientPartsOut() throws Exception {
        // Done first, because a client start in an earlier test would otherwise leave these set.
        clearClientParts();
        launchFabric(EnvType.SERVER);
        assertInstanceOf(FabricCommandPlatform.class, CatoCommands.getPlatform());
        assertNull(CatoClientCommands.getPlatform());
        assertNull(CatoKeybinds.getPlatform());
        assertNull(CatoConfigScreens.getPlatform());

        // Runs in the same JVM after the Fabric launch, so the command platform check below only
        // passes if the NeoForge start replaces the Fabric one.
        ModContainer container = launchNeoForge(Dist.DEDICATED_SERVER);
        assertInstanceOf(NeoForgeCommandPlatform.class, CatoCommands.getPlatform());
        assertNull(CatoClientCommands.getPlatform());
        assertNull(CatoKeybinds.getPlatform());
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isEmpty());
        // One setup from each loader and no client setup from either.
        assertEquals(List.of("setup", "setup"), seen);
    }
}
