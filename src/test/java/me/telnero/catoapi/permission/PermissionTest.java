/*
 * Checks permission levels, combinators and the split between player and source checks, using
 * command sources and players built on one server field.
 */
package me.telnero.catoapi.permission;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

class PermissionTest {

    private final MinecraftServer server = new MinecraftServer(true);

    @Test
    void levelsZeroToFourAgainstTheSourceLevel() {
        // A level-2 source: levels 0 to 2 pass, while admin at 3 and op at 4 fail.
        CommandSourceStack gamemaster = new ServerPlayer(server, "Gm", 2).createCommandSourceStack();
        assertTrue(Permission.ofLevel(PermissionLevel.EVERYONE).test(gamemaster));
        assertTrue(Permission.moderator().test(gamemaster));
        assertTrue(Permission.gamemaster().test(gamemaster));
        assertFalse(Permission.admin().test(gamemaster));
        assertFalse(Permission.op().test(gamemaster));
        // A requested level above 4 gives the same answer as level 4 for this source.
        assertTrue(CatoPermissions.hasPermission(gamemaster, 9) == CatoPermissions.hasPermission(gamemaster, 4));
        // A negative level passes even for a level-0 player, and a null source fails.
        assertTrue(CatoPermissions.hasPermission(new ServerPlayer(server, "Nobody", 0), -3));
        assertFalse(CatoPermissions.hasPermission((CommandSourceStack) null, 1));
    }

    @Test
    void combinators() {
        ServerPlayer alex = new ServerPlayer(server, "Alex", 1);
        Permission named = Permission.of(p -> p.getScoreboardName().equals("Alex"));
        // Alex is level 1: the name check and moderator both pass, and admin fails.
        assertTrue(named.and(Permission.moderator()).test(alex));
        assertFalse(named.and(Permission.admin()).test(alex));
        assertTrue(Permission.admin().or(named).test(alex));
        // A null second permission adds nothing to or, so admin's false result stands.
        assertFalse(Permission.admin().or(null).test(alex));
        assertTrue(Permission.admin().negate().test(alex));
    }

    @Test
    void ofRefusesASourceThatIsNoPlayer() {
        Permission anyPlayer = Permission.of(p -> true);
        // Permission.of tests players, so a server console source fails even with an always-true
        // check; ofSource tests the source itself.
        assertFalse(anyPlayer.test(server.createCommandSourceStack()));
        assertTrue(Permission.ofSource(s -> true).test(server.createCommandSourceStack()));
        assertFalse(anyPlayer.test((ServerPlayer) null));
    }
}
