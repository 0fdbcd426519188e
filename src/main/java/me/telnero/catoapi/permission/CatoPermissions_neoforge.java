/*
 * Performs the same level-to-constant checks as CatoPermissions, but its overloads take the
 * PermissionLevel_neoforge enum and Permission_neoforge predicates. Numeric levels are clamped to
 * 0..4, and level 0 succeeds unconditionally. A null enum is read as 0 and a null predicate allows
 * access. A null source or player only fails once a nonzero level or a real predicate is involved.
 */
package me.telnero.catoapi.permission;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

public class CatoPermissions_neoforge {

    public static int sanitizeLevel(int level) {
        // Keeps levels within 0..4, so 10 becomes 4 and -1 becomes 0.
        return Math.max(0, Math.min(4, level));
    }

    public static boolean hasPermission(CommandSourceStack source, int level) {
        int targetLevel = sanitizeLevel(level);
        // Returns before the null test, so a null source is allowed when nothing is required.
        if (targetLevel == 0) return true;
        if (source == null) return false;

        // Levels 4, 3 and 2 pick owner, admin and gamemaster; any remaining value is necessarily 1
        // and gets the moderator check.
        if (targetLevel == 4) {
            return source.permissions().hasPermission(Permissions.COMMANDS_OWNER);
        } else if (targetLevel == 3) {
            return source.permissions().hasPermission(Permissions.COMMANDS_ADMIN);
        } else if (targetLevel == 2) {
            return source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER);
        } else {
            return source.permissions().hasPermission(Permissions.COMMANDS_MODERATOR);
        }
    }

    /**
     * Applies the same ladder to the player's permission set.
     */
    public static boolean hasPermission(net.minecraft.server.level.ServerPlayer player, int level) {
        int targetLevel = sanitizeLevel(level);
        if (targetLevel == 0) return true;
        if (player == null) return false;

        if (targetLevel == 4) {
            return player.permissions().hasPermission(Permissions.COMMANDS_OWNER);
        } else if (targetLevel == 3) {
            return player.permissions().hasPermission(Permissions.COMMANDS_ADMIN);
        } else if (targetLevel == 2) {
            return player.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER);
        } else {
            return player.permissions().hasPermission(Permissions.COMMANDS_MODERATOR);
        }
    }

    public static boolean hasPermission(CommandSourceStack source, PermissionLevel_neoforge level) {
        // Passing null yields level 0, which is always granted.
        return hasPermission(source, level != null ? level.getLevel() : 0);
    }

    public static boolean hasPermission(net.minecraft.server.level.ServerPlayer player, PermissionLevel_neoforge level) {
        return hasPermission(player, level != null ? level.getLevel() : 0);
    }

    public static boolean hasPermission(CommandSourceStack source, Permission_neoforge permission) {
        // The null-permission check comes before the null-source check, so both null together
        // still return true.
        if (permission == null) return true;
        if (source == null) return false;
        return permission.test(source);
    }

    public static boolean hasPermission(net.minecraft.server.level.ServerPlayer player, Permission_neoforge permission) {
        if (permission == null) return true;
        if (player == null) return false;
        // Uses Permission_neoforge.test(ServerPlayer), which by default converts the player into a
        // command source.
        return permission.test(player);
    }
}
