/* Stand-in for the Fabric loader's client entrypoint type (the loader cannot be had here). */
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
