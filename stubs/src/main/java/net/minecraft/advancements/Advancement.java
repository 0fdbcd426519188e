/* Stand-in for a Minecraft advancement (the game cannot be had here): the criteria it needs. */
package net.minecraft.advancements;

import java.util.Set;

public record Advancement(Set<String> criteria) {
}
