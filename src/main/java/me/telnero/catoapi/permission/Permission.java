/*
 * A permission is a single check on a CommandSourceStack. Player checks, the and/or/negate
 * combinators and the factories all reduce to that check. Level-based factories clamp once when
 * the permission is built and defer to CatoPermissions at test time.
 */
package me.telnero.catoapi.permission;

import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface Permission {

    boolean test(CommandSourceStack source);

    default boolean test(ServerPlayer player) {
        if (player == null) return false;
        // Converts the player into a command source so that the single abstract method covers both
        // kinds of caller.
        return test(player.createCommandSourceStack());
    }

    default Permission and(Permission other) {
        // Short-circuits, so other is skipped when this check fails; a null other makes the result
        // always false.
        return source -> this.test(source) && (other != null && other.test(source));
    }

    default Permission or(Permission other) {
        // With a null other, the result equals this check alone.
        return source -> this.test(source) || (other != null && other.test(source));
    }

    default Permission negate() {
        return source -> !this.test(source);
    }

    static Permission all() {
        return source -> true;
    }

    static Permission ofLevel(int level) {
        int sanitized = CatoPermissions.sanitizeLevel(level);
        // Delegates to the int overload at test time, so a level-0 permission grants access even
        // to a null source.
        return source -> CatoPermissions.hasPermission(source, sanitized);
    }

    static Permission ofLevel(PermissionLevel level) {
        return ofLevel(level != null ? level.getLevel() : 0);
    }

    static Permission of(Predicate<ServerPlayer> predicate) {
        return source -> {
            if (source == null) return false;
            Entity entity = source.getEntity();
            // Only sources whose entity is a ServerPlayer can pass, so the console or a non-player
            // entity is denied.
            if (entity instanceof ServerPlayer player) {
                return predicate.test(player);
            }
            return false;
        };
    }

    static Permission ofSource(Predicate<CommandSourceStack> predicate) {
        return source -> source != null && predicate.test(source);
    }

    /**
     * These shortcuts map to levels 1, 2, 3 and 4 respectively.
     */
    static Permission moderator() {
        return ofLevel(PermissionLevel.MODERATOR);
    }

    static Permission gamemaster() {
        return ofLevel(PermissionLevel.GAMEMASTER);
    }

    static Permission admin() {
        return ofLevel(PermissionLevel.ADMIN);
    }

    static Permission op() {
        return ofLevel(PermissionLevel.OWNER);
    }
}
