/*
 * Checks that CatoEnv takes the client or server side from whichever EnvPlatform is installed, and
 * that runFor, supplyFor and supplyOnServer follow that side. Each test installs a platform, may
 * flip the host's side switch (the Fabric loader's environment type or the NeoForge dist), and
 * compares the recorded branches. restore puts both switches back to client and reinstates the
 * platform captured when the test instance was built.
 */
package me.telnero.catoapi.env;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.telnero.catoapi.env.platform.EnvPlatform;
import me.telnero.catoapi.fabric.env.FabricEnvPlatform;
import me.telnero.catoapi.neoforge.env.NeoForgeEnvPlatform;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CatoEnvTest {
    /**
     * JUnit builds a new instance for each test, so this holds the platform as it was before that
     * test swapped it.
     */
    private final EnvPlatform before = CatoEnv.getPlatform();

    @AfterEach
    void restore() {
        // Both hosts are reset, even by tests that changed neither, because the switches are
        // static and would carry over into later tests.
        FabricLoader.getInstance().setEnvironmentType(EnvType.CLIENT);
        FMLEnvironment.setDist(Dist.CLIENT);
        CatoEnv.setPlatform(before);
    }

    /** Which branch runFor runs and what supplyFor/supplyOnServer give, on the current platform. */
    private static List<String> branches() {
        // The list holds the runFor branch, then the supplyFor value, then supplyOnServer's result
        // as text, so a null result shows as "null".
        List<String> ran = new ArrayList<>();
        CatoEnv.runFor(() -> ran.add("client"), () -> ran.add("server"));
        ran.add(CatoEnv.supplyFor(() -> "supplied client", () -> "supplied server"));
        ran.add(String.valueOf(CatoEnv.supplyOnServer(() -> "on server")));
        return ran;
    }

    @Test
    void fabricSideComesFromTheLoaderEnvironment() {
        CatoEnv.setPlatform(new FabricEnvPlatform());
        assertTrue(CatoEnv.isClient());
        // On the client, supplyOnServer gives null, which String.valueOf records as "null".
        assertEquals(List.of("client", "supplied client", "null"), branches());

        FabricLoader.getInstance().setEnvironmentType(EnvType.SERVER);
        assertFalse(CatoEnv.isClient());
        assertEquals(List.of("server", "supplied server", "on server"), branches());
    }

    @Test
    void neoForgeSideComesFromTheDist() {
        CatoEnv.setPlatform(new NeoForgeEnvPlatform());
        assertEquals(List.of("client", "supplied client", "null"), branches());

        FMLEnvironment.setDist(Dist.DEDICATED_SERVER);
        assertTrue(CatoEnv.isServer());
        assertEquals(List.of("server", "supplied server", "on server"), branches());
    }

    @Test
    void withoutPlatformNeitherSideHoldsAndRunForTakesTheServerBranch() {
        // With no platform, neither isClient nor isServer holds, runFor and supplyFor fall to the
        // server branch, and supplyOnServer and supplyOnClient both give null.
        CatoEnv.setPlatform(null);
        assertFalse(CatoEnv.isClient());
        assertFalse(CatoEnv.isServer());
        assertEquals(List.of("server", "supplied server", "null"), branches());
        assertNull(CatoEnv.supplyOnClient(() -> "client"));
    }
}
