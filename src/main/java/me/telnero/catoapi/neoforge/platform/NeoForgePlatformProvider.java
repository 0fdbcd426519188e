package me.telnero.catoapi.neoforge.platform;

import me.telnero.catoapi.platform.PlatformProvider;

public class NeoForgePlatformProvider implements PlatformProvider {
    /** The NeoForge build's PlatformMethods copy (PlatformMethods_neoforge) answers this; it is not compiled here. */
    @Override
    public String getCurrentTarget() {
        return "neoforge";
    }
}
