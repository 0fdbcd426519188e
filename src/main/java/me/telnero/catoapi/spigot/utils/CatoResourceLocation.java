/*
 * Holds a namespace:path identifier whose compact constructor checks both parts, so no instance
 * with bad characters can exist. parse splits at the first colon and uses the minecraft namespace
 * when there is none, and toString joins the parts back.
 */
package me.telnero.catoapi.spigot.utils;

public record CatoResourceLocation(String namespace, String path) {

    /** Refuses, as the game does, a namespace outside a-z0-9_.- or a path outside a-z0-9_.-/. */
    public CatoResourceLocation {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Invalid ID: " + namespace + ":" + path);
        }
    }

    public static CatoResourceLocation parse(String id) {
        // Only the first colon splits, so "a:b:c" gives path "b:c", which the path pattern
        // refuses; ":x" gives an empty namespace, which "+" also refuses.
        int colon = id.indexOf(':');
        if (colon < 0) return new CatoResourceLocation("minecraft", id);
        return new CatoResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
