/* Stand-in for Minecraft's frame time tracker (the game cannot be had here). */
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
