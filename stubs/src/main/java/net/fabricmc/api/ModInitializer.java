/* Stand-in for the Fabric loader's main entrypoint type (the loader cannot be had here). */
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
