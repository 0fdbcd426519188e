/* Stand-in for Minecraft's InteractionResult (the game cannot be had here). */
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, FAIL, PASS
}
