/*
 * Registers typed commands through CommandBuilder on a fresh SpigotTestServer and drives them
 * through player chat and the command map's tab completion. Before each test an op named Admin and
 * a guest join. /warp is then built with a permission, a player, a location and an optional enum
 * argument, and its executor appends a line to runs. Tests compare runs, the messages players
 * received and the completion lists.
 */
package me.telnero.catoapi.spigot.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.telnero.catoapi.spigot.SpigotTestServer;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpigotCommandTest {

    enum Mode { WALK, FLY }

    private SpigotTestServer host;
    private Player op;
    private Player guest;
    /**
     * A new list for each test instance, so the executor's lines never carry over between tests.
     */
    private final List<String> runs = new ArrayList<>();

    @BeforeEach
    void startServer() throws Exception {
        host = new SpigotTestServer();
        op = host.join("Admin", true);
        guest = host.join("Guest", false);
        // The catoapi.warp node or level 2 grants use; Admin is op and passes, while Guest has
        // neither at first. The true on enumArg makes mode optional, so it shows as [mode] in
        // usage and is null when left out.
        CommandBuilder.create("warp")
                .permission("catoapi.warp", 2)
                .playerArg("target")
                .locationArg("pos")
                .enumArg("mode", Mode.class, true)
                .executes((sender, target, pos, mode) -> runs.add(sender.getName() + " " + target.getName() + " "
                        + pos.getWorld().getName() + " " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + mode))
                .register();
    }

    @Test
    void commandRunsWithTypedValuesCompletesAndRefusesWithoutPermission() {
        // ~2 is relative to Admin's y of 64, giving 66.0, while 1 and 3 are absolute; fly matches
        // FLY regardless of case.
        op.chat("/warp Guest 1 ~2 3 fly");
        assertEquals(List.of("Admin Guest world 1.0 66.0 3.0 FLY"), runs);

        assertEquals(List.of("Admin"), host.server.getCommandMap().tabComplete(op, "warp Ad"));
        // At the coordinate position the only suggestion is ~, and enum suggestions come in lower
        // case.
        assertEquals(List.of("~"), host.server.getCommandMap().tabComplete(op, "warp Guest 1 "));
        assertEquals(List.of("walk"), host.server.getCommandMap().tabComplete(op, "warp Guest 1 2 3 w"));

        guest.chat("/warp Guest 1 2 3");
        assertEquals(List.of("You do not have permission to use this command."), guest.getReceivedMessages());
        // Without permission nothing is suggested, not even player names.
        assertEquals(List.of(), host.server.getCommandMap().tabComplete(guest, "warp "));
        // The node alone is enough to run; mode is left out, so it is recorded as null, and y 2
        // stays absolute.
        guest.addAttachment(null, "catoapi.warp", true);
        guest.chat("/warp Guest 1 2 3");
        assertEquals("Guest Guest world 1.0 2.0 3.0 null", runs.get(1));
    }

    @Test
    void argumentErrorsAreReportedAndNothingRuns() {
        CommandBuilder.create("tag").idArg("id").executes((sender, id) -> runs.add(id.toString())).register();
        // Each bad line yields exactly one message, in order, and the executor never runs; a
        // location needs three numbers, so "1 2" reports a missing <pos>.
        for (String line : List.of("/warp Nobody 1 2 3", "/warp Guest one 2 3", "/warp Guest 1 2 3 swim",
                "/warp Guest 1 2", "/warp Guest 1 2 3 fly extra", "/warp @x 1 2 3", "/tag Bad:ID!")) {
            op.chat(line);
        }
        assertEquals(List.of(
                "No player was found for <target>: Nobody",
                "Invalid location for <pos>: one 2 3",
                "Invalid value for <mode>: swim",
                "Missing argument <pos>. Usage: /warp <target> <pos> [mode]",
                "Too many arguments. Usage: /warp <target> <pos> [mode]",
                "Invalid selector for <target>: @x",
                "Invalid id for <id>: Bad:ID!"), op.getReceivedMessages());
        assertTrue(runs.isEmpty());
    }

    @Test
    void stringArgumentsReadWordsQuotesAndTheRest() {
        List<String> said = new ArrayList<>();
        CommandBuilder.create("note")
                .intArg("count")
                .stringArg("title")
                .greedyStringArg("text")
                .executes((sender, count, title, text) -> said.add(count + "|" + title + "|" + text))
                .register();
        // stringArg takes a quoted phrase as one value without its quotes, or else a single word;
        // greedyStringArg takes the rest of the line.
        op.chat("/note 2 \"big day\" it rained all day");
        op.chat("/note 3 short word");
        assertEquals(List.of("2|big day|it rained all day", "3|short|word"), said);
    }
}
