/*
 * Registers keybinds through CatoKeybinds on each loader's platform, presses keys through the
 * client keyboard handler, and fires the client tick to see when onPress runs. Presses are counted
 * in an AtomicInteger on each test instance. reset clears the game's key mappings and any open
 * screen before each test. restore puts the Fabric environment and both saved platforms back
 * afterwards.
 */
package me.telnero.catoapi.keybind;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.env.platform.EnvPlatform;
import me.telnero.catoapi.fabric.env.FabricEnvPlatform;
import me.telnero.catoapi.fabric.keybind.FabricKeybindPlatform;
import me.telnero.catoapi.keybind.platform.KeybindPlatform;
import me.telnero.catoapi.neoforge.env.NeoForgeEnvPlatform;
import me.telnero.catoapi.neoforge.keybind.NeoForgeKeybindPlatform;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Keybinds registered through the loader; the player presses the key, the client ticks. */
class CatoKeybindsTest {
    static final Minecraft MC = Minecraft.getInstance();
    private final EnvPlatform envBefore = CatoEnv.getPlatform();
    private final KeybindPlatform before = CatoKeybinds.getPlatform();
    private final AtomicInteger presses = new AtomicInteger();

    @BeforeEach
    void reset() {
        // Starting from no mappings means each test sees only what it registered, which the server
        // test relies on when counting.
        MC.options.keyMappings = new KeyMapping[0];
        MC.setScreen(null);
    }

    @AfterEach
    void restore() {
        FabricLoader.getInstance().setEnvironmentType(EnvType.CLIENT);
        CatoEnv.setPlatform(envBefore);
        CatoKeybinds.setPlatform(before);
    }

    private static void press(int key) {
        // Action 1 is a press and 0 a release (GLFW's values), so each call makes one full press.
        MC.keyboardHandler.keyPress(MC.getWindow().handle(), 1, new KeyEvent(key, 0, 0));
        MC.keyboardHandler.keyPress(MC.getWindow().handle(), 0, new KeyEvent(key, 0, 0));
    }

    @Test
    void fabricRunsOnPressOncePerPressOnTheNextTick() {
        CatoEnv.setPlatform(new FabricEnvPlatform());
        CatoKeybinds.setPlatform(new FabricKeybindPlatform());
        CatoKeybinds.register("key.catoapi.test", "catoapi:test", 'K', presses::incrementAndGet);
        CatoKeybinds.register("key.catoapi.test2", "catoapi:test", 'L', presses::incrementAndGet); // same category

        // K twice and L once have mappings, J has none, and nothing runs until the tick.
        press('K');
        press('K');
        press('J');
        press('L');
        assertEquals(0, presses.get());
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(MC);
        // The end-of-tick handler runs onPress once for each press since the last tick: 2 for K
        // plus 1 for L gives 3.
        assertEquals(3, presses.get());
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(MC);
        // A second tick with no new presses adds nothing, so each press is used only once.
        assertEquals(3, presses.get());
    }

    @Test
    void neoForgeRegistersWhenAskedAndRunsOnPressOnTheNextTick() {
        CatoEnv.setPlatform(new NeoForgeEnvPlatform());
        // A separate mod bus on which the NeoForge platform waits for RegisterKeyMappingsEvent.
        IEventBus modBus = BusBuilder.builder().build();
        CatoKeybinds.setPlatform(new NeoForgeKeybindPlatform(modBus));
        CatoKeybinds.create("key.catoapi.neo").keyCode('N').onPress(presses::incrementAndGet).register();

        press('N'); // NeoForge has not asked for the mappings yet: the game does not know the key
        // Posting the event on the mod bus is what adds the mapping, so only the second press is
        // counted.
        modBus.post(new RegisterKeyMappingsEvent(MC.options));
        press('N');
        // NeoForge's post-tick client event runs onPress once for that press.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        assertEquals(1, presses.get());
    }

    @Test
    void onAServerNothingIsRegistered() {
        // The side is set to server before the platforms are installed, so registration sees a
        // server environment.
        FabricLoader.getInstance().setEnvironmentType(EnvType.SERVER);
        CatoEnv.setPlatform(new FabricEnvPlatform());
        CatoKeybinds.setPlatform(new FabricKeybindPlatform());
        CatoKeybinds.register("key.catoapi.server", "catoapi:test", 'S', presses::incrementAndGet);
        // On a server, register adds no mapping to the game's options.
        assertEquals(0, MC.options.keyMappings.length);
    }
}
