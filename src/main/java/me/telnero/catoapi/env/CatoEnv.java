/*
 * Static facade that answers side questions through one EnvPlatform set by setPlatform, and runs
 * or supplies code only for the matching side. Until a platform is set, isClient and isServer both
 * return false. So the runOn helpers do nothing, and the supplyOn helpers return null.
 */
package me.telnero.catoapi.env;

import java.util.function.Supplier;

import me.telnero.catoapi.env.platform.EnvPlatform;

public class CatoEnv {

    /**
     * Shared by all callers and null until setPlatform runs. Each later call replaces it.
     */
    private static EnvPlatform platform;

    public static void setPlatform(EnvPlatform p) {
        platform = p;
    }

    public static EnvPlatform getPlatform() {
        return platform;
    }

    public static boolean isClient() {
        return platform != null && platform.isClient();
    }

    public static boolean isServer() {
        return platform != null && platform.isServer();
    }

    public static void runOnClient(Runnable r) {
        if (isClient() && r != null) r.run();
    }

    public static void runOnServer(Runnable r) {
        if (isServer() && r != null) r.run();
    }

    /**
     * Branches on isClient alone. With no platform, or a platform reporting neither side, the
     * onServer runnable runs.
     */
    public static void runFor(Runnable onClient, Runnable onServer) {
        if (isClient()) {
            if (onClient != null) onClient.run();
        } else {
            if (onServer != null) onServer.run();
        }
    }

    /**
     * Same branching as runFor. A null supplier for the chosen side yields null instead of
     * throwing.
     */
    public static <T> T supplyFor(Supplier<T> onClient, Supplier<T> onServer) {
        if (isClient()) {
            return onClient != null ? onClient.get() : null;
        } else {
            return onServer != null ? onServer.get() : null;
        }
    }

    /**
     * Returns null both off the client and for a null supplier, so a caller cannot tell these
     * cases from a supplier that returns null.
     */
    public static <T> T supplyOnClient(Supplier<T> supplier) {
        if (isClient()) {
            return supplier != null ? supplier.get() : null;
        }
        return null;
    }

    public static <T> T supplyOnServer(Supplier<T> supplier) {
        if (isServer()) {
            return supplier != null ? supplier.get() : null;
        }
        return null;
    }
}
