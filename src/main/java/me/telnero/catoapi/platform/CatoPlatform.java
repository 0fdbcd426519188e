/*
 * Static holder for one PlatformProvider; getProvider returns null until setProvider runs, and
 * each later call replaces the stored provider.
 */
package me.telnero.catoapi.platform;

public final class CatoPlatform {

    private static PlatformProvider provider;

    private CatoPlatform() {}

    public static void setProvider(PlatformProvider p) {
        provider = p;
    }

    public static PlatformProvider getProvider() {
        return provider;
    }
}
