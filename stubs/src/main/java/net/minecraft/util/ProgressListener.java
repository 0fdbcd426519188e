/* Stand-in for Minecraft's save progress listener (the game cannot be had here). */
package net.minecraft.util;

import net.minecraft.network.chat.Component;

public interface ProgressListener {
    void progressStage(Component stage);
}
