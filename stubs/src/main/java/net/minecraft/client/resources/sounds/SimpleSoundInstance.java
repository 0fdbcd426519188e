/* Stand-in for Minecraft's SimpleSoundInstance (the game cannot be had here). */
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public record SimpleSoundInstance(SoundEvent getSound, float getPitch) implements SoundInstance {
    /** A sound heard by the player alone, not placed in the world (UI clicks). */
    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound, pitch);
    }
}
