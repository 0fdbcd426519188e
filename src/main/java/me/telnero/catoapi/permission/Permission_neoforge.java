/*
 * Represents a check on a CommandSourceStack for the _neoforge permission types. The player test,
 * the combinators and the factories are all built on that one method. The level factories clamp
 * when they create the permission and then call CatoPermissions_neoforge whenever it is tested.
 */
package me.telnero.catoapi.permission;

import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface Permission_neoforge {

    boolean test(CommandSourceStack source);

    default boolean test(ServerPlayer player) {
        if (player == null) return false;
        // The player is turned into a command source, so implementations only need to handle one
        // input type.
        return test(player.createCommandSourceStack());
    }

    default Permission_neoforge and(Permission_neoforge other) {
        // The second check runs only if the first passes, and a null other makes the combined
        // result false every time.
        return source -> this.test(source) && (other != null && other.test(source));
    }

    default Permission_neoforge or(Permission_neoforge other) {
        // If other is null, only this check decides the result.
        return source -> this.test(source) || (other != null && other.test(source));
    }

    default Permission_neoforge negate() {
        return source -> !this.test(source);
    }

    static Permission_neoforge all() {
        return source -> true;
    }

    static Permission_neoforge ofLevel(int level) {
        int sanitized = CatoPermissions_neoforge.sanitizeLevel(level);
        // The level is clamped once at creation, and the check is looked up on each test; level 0
        // passes even a null source.
        return source -> CatoPermissions_neoforge.hasPermission(source, sanitized);
    }

    static Permission_neoforge ofLevel(PermissionLevel_neoforge level) {
        return ofLevel(level != null ? level.getLevel() : 0);
    }

    static Permission_neoforge of(Predicate<ServerPlayer> predicate) {
        return source -> {
            if (source == null) return false;
            Entity entity = source.getEntity();
            // Requires the source's entity to be a ServerPlayer, so non-player sources such as the
            // console fail.
            if (entity instanceof ServerPlayer player) {
                return predicate.test(player);
            }
            return false;
        };
    }

    static Permission_neoforge ofSource(Predicate<CommandSourceStack> predicate) {
        // A null source fails before the predicate is called.
        return source -> source != null && predicate.test(source);
    }

    /**
     * Moderator, gamemaster, admin and op correspond to levels 1 through 4.
     */
    static Permission_neoforge moderator() {
        return ofLevel(PermissionLevel_neoforge.MODERATOR);
    }

    static Permission_neoforge gamemaster() {
        return ofLevel(PermissionLevel_neoforge.GAMEMASTER);
    }

    static Permission_neoforge admin() {
        return ofLevel(PermissionLevel_neoforge.ADMIN);
    }

    static Permission_neoforge op() {
        return ofLevel(PermissionLevel_neoforge.OWNER);
    }
}
