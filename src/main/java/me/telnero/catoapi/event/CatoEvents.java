/*
 * Keeps its own platform field, separate from CatoClientEvents. init forwards to the EventPlatform
 * that was set, or does nothing when none was set.
 */
package me.telnero.catoapi.event;

import me.telnero.catoapi.event.platform.EventPlatform;

public final class CatoEvents {

    private static EventPlatform platform;

    private CatoEvents() {}

    public static void setPlatform(EventPlatform platformInstance) {
        platform = platformInstance;
    }

    public static void init() {
        if (platform != null) {
            platform.init();
        }
    }
}
