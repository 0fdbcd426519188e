/* Stand-in for the game's keyboard input handler (the game cannot be had here). */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.input.KeyEvent;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** A press (action 1) while no screen is shown clicks the key mappings bound to the key. */
    public void keyPress(long window, int action, KeyEvent event) {
        if (action == 1 && minecraft.screen == null) KeyMapping.click(InputConstants.getKey(event));
    }
}
