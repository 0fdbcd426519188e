/*
 * Names the five permission levels 0 to 4 used by CatoPermissions and converts between numbers and
 * constants in both directions.
 */
package me.telnero.catoapi.permission;

public enum PermissionLevel {
    EVERYONE(0),
    MODERATOR(1),
    GAMEMASTER(2),
    ADMIN(3),
    OWNER(4);

    private final int level;

    PermissionLevel(int level) {
        this.level = Math.max(0, Math.min(4, level));
    }

    public int getLevel() {
        return level;
    }

    public static PermissionLevel fromLevel(int level) {
        // Out-of-range input snaps to the nearest end, so 9 gives OWNER and -2 gives EVERYONE.
        int target = Math.max(0, Math.min(4, level));
        for (PermissionLevel permLevel : values()) {
            if (permLevel.level == target) {
                return permLevel;
            }
        }
        return EVERYONE;
    }
}
