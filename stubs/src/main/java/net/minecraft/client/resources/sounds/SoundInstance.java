/* Stand-in for Minecraft's SoundInstance (the game cannot be had here): one sound to play. */
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public interface SoundInstance {
    SoundEvent getSound();

    float getPitch();
}
