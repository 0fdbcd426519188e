/* Stand-in for Minecraft's advancement holder (the game cannot be had here): an advancement and its id. */
package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id, Advancement value) {
}
