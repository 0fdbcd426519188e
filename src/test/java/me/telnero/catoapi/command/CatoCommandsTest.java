/*
 * Builds commands through the CatoCommands and CatoClientCommands facades under a Fabric or
 * NeoForge platform, then makes the host fire its registration hook into a new Brigadier
 * dispatcher. Commands are then run as a level-2 player and a level-0 player. Executors append to
 * ran, and run returns the last entry or the syntax error's raw text, so results, defaults, parse
 * errors, permissions and suggestions are checked as strings. Commands reach the dispatcher only
 * when the registration hook fires after create(...).register(), so each test sets a platform,
 * registers, then builds its dispatcher. The platform fields are static and are cleared after
 * every test.
 */
package me.telnero.catoapi.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import me.telnero.catoapi.fabric.command.FabricClientCommandPlatform;
import me.telnero.catoapi.fabric.command.FabricCommandPlatform;
import me.telnero.catoapi.neoforge.command.NeoForgeClientCommandPlatform;
import me.telnero.catoapi.neoforge.command.NeoForgeCommandPlatform;
import me.telnero.catoapi.permission.Permission;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

class CatoCommandsTest {
    /**
     * Parsed without regard to case ("green" gives GREEN) and suggested in lower case.
     */
    enum Color { RED, GREEN, BLUE }

    /**
     * Built once from the vanilla registries; item arguments need it to parse, and the where test
     * needs it to serialize the item.
     */
    private static final CommandBuildContext CONTEXT = Commands.createValidationContext(VanillaRegistries.createLookup());
    /**
     * A new server per test, so each test starts with an empty player list.
     */
    private final MinecraftServer server = new MinecraftServer(false);
    /**
     * Level 2 meets paint's permissionLevel(2); the guest at level 0 does not.
     */
    private final ServerPlayer op = join("Player", 2);
    private final ServerPlayer guest = join("Guest", 0);
    private final List<String> ran = new ArrayList<>();

    @AfterEach
    void reset() {
        CatoCommands.setPlatform(null);
        CatoClientCommands.setPlatform(null);
    }

    /**
     * Joined players go into the server's list, which the player argument searches by name, so
     * "Nobody" finds no one.
     */
    private ServerPlayer join(String name, int level) {
        ServerPlayer player = new ServerPlayer(server, name, level);
        server.getPlayerList().getPlayers().add(player);
        return player;
    }

    /** The Fabric host firing its registration callback with a fresh server dispatcher. */
    private static CommandDispatcher<CommandSourceStack> fabricServer() {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // Firing the callback hands this dispatcher to the Fabric platform, which adds every
        // command registered so far.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, CONTEXT, Commands.CommandSelection.ALL);
        return dispatcher;
    }

    /**
     * On success the last entry of ran is returned, so an executor that appends nothing yields the
     * previous test string, and with ran empty get(-1) throws.
     */
    private String run(CommandDispatcher<CommandSourceStack> dispatcher, String command, ServerPlayer player) {
        try {
            dispatcher.execute(command, player.createCommandSourceStack());
            return ran.get(ran.size() - 1);
        } catch (CommandSyntaxException e) {
            // Brigadier's raw message leaves out the "at position" context that getMessage adds,
            // which keeps the expected strings short.
            return e.getRawMessage().getString();
        }
    }

    private static List<String> suggest(CommandDispatcher<CommandSourceStack> dispatcher, String input, ServerPlayer player) {
        // join blocks on the suggestion future, which completes at once here.
        return dispatcher.getCompletionSuggestions(dispatcher.parse(input, player.createCommandSourceStack())).join()
                .getList().stream().map(Suggestion::getText).toList();
    }

    @Test
    void serverCommandOnFabricRunsWithTypedValuesDefaultsErrorsAndSuggestions() {
        CatoCommands.setPlatform(new FabricCommandPlatform());
        // count is optional, so the executor gets null for it when the input stops after the
        // color.
        CatoCommands.create("paint").playerArg("target").enumArg("color", Color.class).intArg("count", true)
                .permissionLevel(2)
                .executes((src, target, color, count) -> ran.add(target.getScoreboardName() + " " + color + " " + count))
                .register();
        CatoCommands.create("mode").stringArg("mode", c -> c.suggests("loud", "quiet")).executes((src, mode) -> ran.add(mode)).register();
        CommandDispatcher<CommandSourceStack> dispatcher = fabricServer();

        assertEquals("Guest GREEN 3", run(dispatcher, "paint Guest green 3", op));
        // Leaving out the optional count passes null, hence "null" in the joined string.
        assertEquals("Guest BLUE null", run(dispatcher, "paint Guest BLUE", op));
        assertEquals("Invalid value: purple", run(dispatcher, "paint Guest purple", op));
        assertEquals("No player was found", run(dispatcher, "paint Nobody red", op));
        // The root node's requirement hides paint from the level-0 guest, so Brigadier reports an
        // unknown command rather than a permission error.
        assertEquals("Unknown command", run(dispatcher, "paint Guest red", guest));
        // Enum constants are offered in lower case, and Brigadier sorts the suggestions, giving
        // blue, green, red.
        assertEquals(List.of("blue", "green", "red"), suggest(dispatcher, "paint Guest ", op));
        // mode sets no permission, so the level-0 guest gets its custom suggestions too.
        assertEquals(List.of("loud", "quiet"), suggest(dispatcher, "mode ", guest));
        assertTrue(suggest(dispatcher, "", op).contains("paint"));
        // Completions at the root are filtered by the same requirement as execution.
        assertFalse(suggest(dispatcher, "", guest).contains("paint"));
    }

    @Test
    void serverCommandOnNeoForgeRunsThroughTheRegisterCommandsEvent() {
        CatoCommands.setPlatform(new NeoForgeCommandPlatform());
        CatoCommands.create("where").blockPosArg("pos").levelArg("level").itemArg("item")
                .executes((src, pos, level, item) -> ran.add(pos.getX() + "," + pos.getY() + " " + level.dimensionName() + " " + item.serialize(CONTEXT)))
                .register();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // Posting the event on the NeoForge bus plays the part of the host's command registration.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, Commands.CommandSelection.ALL, CONTEXT));

        // With the player at 10, 64, 0, "~ ~1 0" resolves to x 10+0 and y 64+1, giving "10,65".
        op.setPos(10, 64, 0);
        // The bare item "diamond" is read with the minecraft namespace, so it serializes as
        // minecraft:diamond.
        assertEquals("10,65 minecraft:the_nether minecraft:diamond", run(dispatcher, "where ~ ~1 0 minecraft:the_nether diamond", op));
        // "moon" also gets the minecraft namespace, and the message names the full id.
        assertEquals("Unknown dimension 'minecraft:moon'", run(dispatcher, "where 0 0 0 moon diamond", op));
    }

    @Test
    void clientCommandWithSubcommandAndAliasRunsBothWaysOnBothLoaders() throws CommandSyntaxException {
        CatoClientCommands.setPlatform(new FabricClientCommandPlatform());
        // The alias forwards to the whole command, subcommands included, so "h scale 2" reaches
        // the scale executor.
        CatoClientCommands.create("hud").alias("h")
                .subCommand("scale", sub -> sub.intArg("size").executes((src, size) -> ran.add("scale " + size)))
                .executes(src -> ran.add("hud")).register();
        CommandDispatcher<FabricClientCommandSource> fabric = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(fabric, CONTEXT);
        // An empty anonymous source will do, since none of these executors read their source.
        FabricClientCommandSource source = new FabricClientCommandSource() { };
        fabric.execute("hud", source);
        fabric.execute("h scale 2", source);

        // The platform is swapped within the test, and map is registered through the NeoForge one.
        CatoClientCommands.setPlatform(new NeoForgeClientCommandPlatform());
        CatoClientCommands.create("map").alias("m").subCommand("zoom", sub -> sub.executes(src -> ran.add("zoom"))).register();
        CommandDispatcher<CommandSourceStack> neoforge = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(neoforge, CONTEXT));
        neoforge.execute("m zoom", op.createCommandSourceStack());
        neoforge.execute("map zoom", op.createCommandSourceStack());
        // map has a subcommand but no executor of its own, so Brigadier throws when it is run
        // bare.
        assertThrows(CommandSyntaxException.class, () -> neoforge.execute("map", op.createCommandSourceStack()));

        // Each run appends once, in order: hud, scale 2, then zoom by alias and by name.
        assertEquals(List.of("hud", "scale 2", "zoom", "zoom"), ran);
    }

    @Test
    void rawRegistrationReachesTheHostDispatcher() throws CommandSyntaxException {
        // Registered while no platform is set; the lookup of "lost" later shows that it never
        // reaches the dispatcher.
        CatoCommands.register(d -> d.register(LiteralArgumentBuilder.literal("lost")));
        CatoCommands.setPlatform(new FabricCommandPlatform());
        CatoCommands.register(d -> d.register(LiteralArgumentBuilder.<CommandSourceStack>literal("raw").executes(c -> 7)));
        CommandDispatcher<CommandSourceStack> dispatcher = fabricServer();
        // dispatcher.execute returns the command's int result, so the 7 proves the raw node itself
        // ran.
        assertEquals(7, dispatcher.execute("raw", op.createCommandSourceStack()));
        assertEquals(null, dispatcher.getRoot().getChild("lost"));

        CatoClientCommands.setPlatform(new FabricClientCommandPlatform());
        // The explicit type witness fixes the source type that the raw lambda's builder needs.
        CatoClientCommands.<FabricClientCommandSource>register(d -> d.register(LiteralArgumentBuilder.<FabricClientCommandSource>literal("rawc").executes(c -> 5)));
        CommandDispatcher<FabricClientCommandSource> client = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(client, CONTEXT);
        assertEquals(5, client.execute("rawc", new FabricClientCommandSource() { }));
    }

    @Test
    void optionalChainGreedyStringAndEnumCase() {
        CatoCommands.setPlatform(new FabricCommandPlatform());
        // An optional int followed by a greedy string: the string takes every word after the id.
        CatoCommands.create("note").intArg("id", true).greedyStringArg("text")
                .executes((src, id, text) -> ran.add(id + "|" + text)).register();
        CatoCommands.create("tint").enumArg("color", Color.class, true).executes((src, color) -> ran.add(String.valueOf(color))).register();
        CommandDispatcher<CommandSourceStack> dispatcher = fabricServer();

        assertEquals("4|hello big world", run(dispatcher, "note 4 hello big world", op));
        // With both arguments left out, the executor gets null for each.
        assertEquals("null|null", run(dispatcher, "note", op));
        // A non-integer in the id slot fails as a parse error rather than falling through to the
        // text argument.
        assertEquals("Expected integer", run(dispatcher, "note x", op));
        // Mixed case is accepted and maps to the constant.
        assertEquals("RED", run(dispatcher, "tint rEd", op));
        assertEquals("null", run(dispatcher, "tint", op));
    }

    @Test
    void permissionObjectsAndRequirementsGuardTheRoot() {
        CatoCommands.setPlatform(new FabricCommandPlatform());
        // The or-combined permission passes if either side does; the op fails, which shows admin()
        // needs more than level 2, while the guest passes by name.
        CatoCommands.create("admin").permission(Permission.admin().or(Permission.of(p -> p.getScoreboardName().equals("Guest"))))
                .executes(src -> ran.add("admin")).register();
        // The server's own source has no entity, so only the console passes this requirement.
        CatoCommands.create("console").requires(src -> src.getEntity() == null)
                .executes(src -> src.sendSystemMessage(Component.literal("hi"))).register();
        // The exception never reaches the caller; the returned 0 shows it is caught and the
        // command counts as failed.
        CatoCommands.create("fail").executes(src -> { throw new IllegalStateException("boom"); }).register();
        CommandDispatcher<CommandSourceStack> dispatcher = fabricServer();

        assertEquals("Unknown command", run(dispatcher, "admin", op));
        assertEquals("admin", run(dispatcher, "admin", guest));
        assertEquals("Unknown command", run(dispatcher, "console", op));
        assertEquals(1, assertDoesNotThrowExecute(dispatcher, "console", server.createCommandSourceStack()));
        assertEquals(0, assertDoesNotThrowExecute(dispatcher, "fail", op.createCommandSourceStack()));
    }

    /**
     * Turns a syntax error into a test failure so that the int result can be compared directly.
     */
    private static int assertDoesNotThrowExecute(CommandDispatcher<CommandSourceStack> dispatcher, String command, CommandSourceStack source) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            throw new AssertionError(e);
        }
    }
}
