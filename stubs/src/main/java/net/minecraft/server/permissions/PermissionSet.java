/* Stand-in for Minecraft's permission set (the game cannot be had here): an op level 0 to 4. */
package net.minecraft.server.permissions;

public record PermissionSet(int level) {
    public boolean hasPermission(Permission permission) {
        return level >= permission.level();
    }
}
