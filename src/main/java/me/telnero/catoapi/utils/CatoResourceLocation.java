/*
 * Wraps a game Identifier built from a string. parse first runs the string through the spigot
 * record's colon split and character checks, then builds the Identifier from the checked namespace
 * and path.
 */
package me.telnero.catoapi.utils;

import net.minecraft.resources.Identifier;

public class CatoResourceLocation {
    private final Identifier id;

    /**
     * Private, so every instance comes from parse.
     */
    private CatoResourceLocation(Identifier id) {
        this.id = id;
    }

    public static CatoResourceLocation parse(String id) {
        me.telnero.catoapi.spigot.utils.CatoResourceLocation location = me.telnero.catoapi.spigot.utils.CatoResourceLocation.parse(id);
        return new CatoResourceLocation(Identifier.fromNamespaceAndPath(location.namespace(), location.path()));
    }

    public Identifier getId() {
        return id;
    }
}
