/* Stand-in for Minecraft's SoundEvent (the game cannot be had here): a sound's id. */
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
