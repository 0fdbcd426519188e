/*
 * Sets up the library in a fixed order. init always runs the common event setup first. Only when
 * the environment reports a client does it also run the client event setup and register a screen
 * on the CatoAPIConfig_neoforge instance, keyed by MOD_ID. The class also holds the shared id, the
 * name and one logger named after MOD_NAME.
 */
package me.telnero.catoapi;

import me.telnero.catoapi.config.CatoAPIConfig_neoforge;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.CatoClientEvents;
import me.telnero.catoapi.event.CatoEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CatoAPI_neoforge {
    public static final String MOD_ID = "catoapi";
    public static final String MOD_NAME = "CatoAPI";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    public static void init() {
        CatoEvents.init();
        if (CatoEnv.isClient()) {
            CatoClientEvents.init();
            CatoAPIConfig_neoforge.INSTANCE.registerScreen(MOD_ID);
        }
    }
}
