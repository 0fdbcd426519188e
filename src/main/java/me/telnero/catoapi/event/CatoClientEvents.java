/*
 * Holds one EventPlatform set by setPlatform and forwards init to it. init does nothing until a
 * platform is set, so setPlatform has to come first.
 */
package me.telnero.catoapi.event;

import me.telnero.catoapi.event.platform.EventPlatform;

public final class CatoClientEvents {

    private static EventPlatform platform;

    private CatoClientEvents() {}

    public static void setPlatform(EventPlatform platformInstance) {
        platform = platformInstance;
    }

    public static void init() {
        if (platform != null) {
            platform.init();
        }
    }
}
