/* Stand-in for the Fabric loader's environment type (the loader cannot be had here). */
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
