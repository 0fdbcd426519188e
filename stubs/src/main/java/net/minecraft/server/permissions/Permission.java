/* Stand-in for a Minecraft permission (the game cannot be had here): the op level it needs. */
package net.minecraft.server.permissions;

public record Permission(int level) {
}
