package me.telnero.catoapi.spigot.utils;

public record CatoResourceLocation(String namespace, String path) {

    public static CatoResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        if (colon < 0) return new CatoResourceLocation("minecraft", id);
        return new CatoResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
