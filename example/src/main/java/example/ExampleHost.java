/*
 * The example host. It does the host's part for this project on the stand-ins in stubs/, and no
 * more: what the Fabric or NeoForge loader does in single player (the client and its integrated
 * server in one process), or what a Spigot/Paper server does. It reads the entry point from the
 * metadata file, creates and calls it, starts the server, fires the start and command-registration
 * events, joins one player named Player, then reads standard input line by line:
 *   /...      a command typed in chat (client commands first, as the game does)
 *   tick [n]  runs n game ticks (1 without n)
 *   quit      disconnects and stops
 *   other     a chat message
 * It prints what the player is shown.
 *
 * Usage: ExampleHost fabric|neoforge|spigot
 */
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLevelEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientChatEvent;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.GameShuttingDownEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.plugin.Plugin;

/**
 * Only static helpers and the nested Game implementations live here. main picks one implementation
 * by its first argument and then drives it only through the Game interface, so the three worlds
 * share one input loop and one output rule.
 */
public final class ExampleHost {

    /**
     * The constructor is private, so no instance is ever made; everything runs from the static
     * main.
     */
    private ExampleHost() {
    }

    /**
     * Every input line that is not blank is handled and then followed by printShown, even when
     * handling it threw. Messages queued before a failure are still printed, and the loop goes on
     * with the next line.
     */
    public static void main(String[] args) throws Exception {
        // With no arguments the switch sees the empty string, which matches no case, so game is
        // null and the usage branch runs.
        Game game = switch (args.length > 0 ? args[0] : "") {
            case "fabric" -> new FabricGame();
            case "neoforge" -> new NeoForgeGame();
            case "spigot" -> new SpigotGame();
            default -> null;
        };
        if (game == null) {
            System.err.println("usage: ExampleHost fabric|neoforge|spigot");
            System.exit(2);
            return;
        }
        // printShown runs right after start, so messages sent by listeners during startup and the
        // join events appear before any input is read.
        game.start();
        game.printShown();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The loop ends at end of input or at a line that strips to quit, such as "  quit ". In
        // both cases stop still runs afterwards.
        for (String line = in.readLine(); line != null && !line.strip().equals("quit"); line = in.readLine()) {
            line = line.strip();
            // Blank lines are skipped before the try, so they print nothing, not even pending
            // messages.
            if (line.isEmpty()) continue;
            try {
                if (line.startsWith("/")) {
                    game.command(line.substring(1));
                } else if (line.equals("tick") || line.startsWith("tick ")) {
                    // substring(4) drops the word tick. "tick" leaves "" and gives 1 tick, and
                    // "tick 5" leaves " 5", which strips to 5. A non-number such as "tick x" makes
                    // parseInt throw NumberFormatException, which the catch below reports. A zero
                    // or negative count makes the tick loops run zero times.
                    String n = line.substring(4).strip();
                    game.tick(n.isEmpty() ? 1 : Integer.parseInt(n));
                } else {
                    game.chat(line);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            game.printShown();
        }
        // stop fires the shutdown events, and the printShown after it prints anything their
        // listeners sent.
        game.stop();
        game.printShown();
    }

    /**
     * The name is resolved against the classpath root by the class loader, with no leading slash.
     * A missing resource fails at once with its name instead of returning null. The caller owns
     * the stream and closes it.
     */
    private static InputStream resource(String name) {
        InputStream in = ExampleHost.class.getClassLoader().getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("missing " + name);
        return in;
    }

    /**
     * The class needs a no-argument constructor. Any exception it throws, or an inaccessible
     * constructor, propagates out of start.
     */
    private static Object create(Class<?> type) throws Exception {
        return type.getDeclaredConstructor().newInstance();
    }

    /**
     * main calls start once, then any number of command, chat, tick and printShown calls in input
     * order, and stop once at the end. The implementations assume start ran first, because player
     * and the dispatchers are only filled there.
     */
    private interface Game {
        void start() throws Exception;

        void command(String command);

        void chat(String message);

        void tick(int n);

        void stop();

        void printShown();
    }

    /** What both loaders do in single player: one client and its integrated server. */
    private abstract static class LoaderGame implements Game {
        /**
         * All these fields are created when the game object is constructed, before start fires any
         * event.
         */
        final Minecraft client = Minecraft.getInstance();
        final MinecraftServer server = new MinecraftServer(false);
        /**
         * One build context serves both server and client command registration.
         */
        final CommandBuildContext context = Commands.createValidationContext(VanillaRegistries.createLookup());
        /**
         * This dispatcher is empty until the command registration event in start lets listeners
         * fill it.
         */
        final CommandDispatcher<CommandSourceStack> serverCommands = new CommandDispatcher<>();
        /**
         * player stays null until joinPlayer, which is why printShown checks it.
         */
        ServerPlayer player;
        /**
         * serverShown and clientShown count how many messages of each list have already been
         * handled, so each message is printed at most once across calls.
         */
        private int serverShown;
        private int clientShown;

        /**
         * The client side is set up first, then the server player is added to the player list.
         * Each subclass calls this after its server-start events and before its join events, and
         * stop removes the same player again.
         */
        void joinPlayer() {
            client.setSingleplayerServer(server);
            client.level = new ClientLevel("minecraft:overworld");
            client.player = new LocalPlayer("Player", client.level);
            player = new ServerPlayer(server, "Player", 4);
            server.getPlayerList().getPlayers().add(player);
        }

        /** The client's commands first; a command the client does not know goes to the server. */
        <S> void command(String command, CommandDispatcher<S> clientCommands, S clientSource) {
            // Only the first word decides where a command goes. "say hi there" gives the root
            // "say", and an empty command gives the root "".
            String root = command.split(" ", 2)[0];
            try {
                // A name registered on the client wins over a server command of the same name,
                // because the server dispatcher is only tried when the client root has no such
                // child.
                if (clientCommands.getRoot().getChild(root) != null) {
                    clientCommands.execute(command, clientSource);
                } else {
                    serverCommands.execute(command, player.createCommandSourceStack());
                }
            } catch (CommandSyntaxException e) {
                // A parse or execution error becomes a client system message. printShown's second
                // loop prints it directly, without the receiveSystemMessage filter.
                client.player.sendSystemMessage(Component.literal(e.getMessage()));
            }
        }

        Component chatLine(String message) {
            // The player joined as Player, so the message "hi" becomes "<Player> hi".
            return Component.literal("<" + player.getScoreboardName() + "> " + message);
        }

        /** A system message the server sent reaches the client, which shows it unless a listener drops it. */
        abstract boolean receiveSystemMessage(Component message);

        @Override
        public void printShown() {
            // Server-sent messages are printed before client-side ones within one call, so their
            // output order is by source, not by time. The index advances even when a message is
            // dropped, so a dropped message is never offered again.
            List<Component> fromServer = player != null ? player.getSystemMessages() : List.of();
            for (; serverShown < fromServer.size(); serverShown++) {
                if (receiveSystemMessage(fromServer.get(serverShown))) {
                    System.out.println(fromServer.get(serverShown).getString());
                }
            }
            // Messages the client adds itself skip any listener and are always printed.
            List<Component> onClient = client.player != null ? client.player.getSystemMessages() : List.of();
            for (; clientShown < onClient.size(); clientShown++) {
                System.out.println(onClient.get(clientShown).getString());
            }
        }
    }

    private static final class FabricGame extends LoaderGame {
        /**
         * Client commands get their own dispatcher and one shared source object, passed to every
         * client command that runs.
         */
        private final CommandDispatcher<FabricClientCommandSource> clientCommands = new CommandDispatcher<>();
        private final FabricClientCommandSource clientSource = new FabricClientCommandSource() {
        };

        @Override
        public void start() throws Exception {
            // The environment is set to client before any entry point runs, so initializers that
            // check it take their client path.
            FabricLoader.getInstance().setEnvironmentType(EnvType.CLIENT);
            JsonObject entrypoints;
            try (InputStream in = resource("fabric.mod.json")) {
                entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .getAsJsonObject("entrypoints");
            }
            // Every main entry point is created and initialized, in file order, before any client
            // entry point. A listed class that is not a ModInitializer fails the cast and aborts
            // start.
            for (JsonElement main : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) create(Class.forName(main.getAsString()))).onInitialize();
            }
            for (JsonElement clientEntry : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) create(Class.forName(clientEntry.getAsString()))).onInitializeClient();
            }
            // The client-started event fires before any server event, as in single player where
            // the client exists before its integrated server.
            ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);

            ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
            // Commands are registered after the starting event and before levels load and the
            // started event, so listeners on the later events already see a filled dispatcher.
            CommandRegistrationCallback.EVENT.invoker().register(serverCommands, context, Commands.CommandSelection.INTEGRATED);
            // Each level the server knows gets one load event.
            for (ServerLevel level : server.levelsByName().values()) ServerLevelEvents.LOAD.invoker().onLevelLoad(server, level);
            ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);

            joinPlayer();
            // The join event gets a packet sender that discards every payload, so listeners may
            // send but nothing is delivered.
            ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player), payload -> { }, server);
            // Client commands are registered only at join time, after the server side of the join,
            // and before the client's own join event.
            ClientCommandRegistrationCallback.EVENT.invoker().register(clientCommands, context);
            ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new ClientPacketListener(client), payload -> { }, client);
        }

        @Override
        public void command(String command) {
            command(command, clientCommands, clientSource);
        }

        @Override
        public void chat(String message) {
            // The client send event is only a notification; nothing here checks its result.
            ClientSendMessageEvents.CHAT.invoker().onSendChatMessage(message);
            PlayerChatMessage chat = new PlayerChatMessage(Component.literal(message));
            ChatType.Bound bound = new ChatType.Bound("minecraft:chat", player.getName());
            // A listener returning false vetoes the message. Then nothing is printed and the
            // client receive event never fires.
            if (!ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(chat, player, bound)) return;
            Component line = chatLine(message);
            // The receive event gets the formatted line, a profile built from the player's UUID
            // and name, and the current time. The line is printed afterwards whatever the
            // listeners do.
            ClientReceiveMessageEvents.CHAT.invoker().onReceiveChatMessage(line, chat,
                    new GameProfile(player.getUUID(), player.getScoreboardName()), bound, Instant.now());
            System.out.println(line.getString());
        }

        @Override
        public void tick(int n) {
            // Each tick runs the server half first: server start, then a start and end pair for
            // every level, then server end. The client half follows: client start, its one level's
            // start and end, then client end.
            for (int i = 0; i < n; i++) {
                ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
                for (ServerLevel level : server.levelsByName().values()) {
                    ServerTickEvents.START_LEVEL_TICK.invoker().onStartTick(level);
                    ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(level);
                }
                ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
                ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
                ClientTickEvents.START_LEVEL_TICK.invoker().onStartTick(client.level);
                ClientTickEvents.END_LEVEL_TICK.invoker().onEndTick(client.level);
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            }
        }

        @Override
        boolean receiveSystemMessage(Component message) {
            // Fabric's game-message event has no way to drop a message here, so every server
            // message is shown. false marks it as a chat line, not an overlay.
            ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(message, false);
            return true;
        }

        @Override
        public void stop() {
            // The client disconnects first, then the server side, then the player is removed.
            // Server stopping, level unloads and server stopped follow, and the client stops last.
            // player keeps its value, so the final printShown still reads its messages.
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ClientPacketListener(client), client);
            ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ServerGamePacketListenerImpl(player), server);
            server.getPlayerList().getPlayers().remove(player);
            ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
            for (ServerLevel level : server.levelsByName().values()) ServerLevelEvents.UNLOAD.invoker().onLevelUnload(server, level);
            ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
            ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(client);
        }
    }

    private static final class NeoForgeGame extends LoaderGame {
        /**
         * The mod's own bus is separate from NeoForge.EVENT_BUS. Registration events go to it, and
         * game events go to the global bus.
         */
        private final IEventBus modBus = BusBuilder.builder().build();
        private final CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();

        @Override
        public void start() throws Exception {
            // The dist is set to client before the mod constructor runs, so code that checks it
            // takes the client path.
            FMLEnvironment.setDist(Dist.CLIENT);
            String modId;
            try (InputStream in = resource("META-INF/neoforge.mods.toml")) {
                // The first line of the form modId = "name", with any spacing, gives the id. For
                // modId = "demo" the group is demo, and later modId lines are ignored.
                Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (!m.find()) throw new IllegalStateException("no modId in neoforge.mods.toml");
                modId = m.group(1);
            }
            Class<?> modClass = findModClass(modId);
            // The container is added before the mod class is constructed, so the constructor can
            // already look itself up in ModList.
            ModList.get().addContainer(new ModContainer(modId));
            // Only a public constructor taking the mod bus is accepted. A mod class without one
            // makes start throw.
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
            // Both registration events are posted after construction, so listeners the constructor
            // added to modBus receive them.
            modBus.post(new RegisterPayloadHandlersEvent());
            modBus.post(new RegisterKeyMappingsEvent(client.options));

            NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
            // Commands are registered between about-to-start and starting, and level loads and
            // started come after, as in the Fabric order.
            NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(serverCommands, Commands.CommandSelection.INTEGRATED, context));
            NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
            for (ServerLevel level : server.levelsByName().values()) NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
            NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));

            joinPlayer();
            // The server login fires first, then client commands are registered, then the client
            // logs in.
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientCommands, context));
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(client.player));
        }

        /** FML finds the class whose @Mod names the mod id of the metadata file. */
        private static Class<?> findModClass(String modId) throws Exception {
            // The location that holds ExampleHost is walked as a directory tree, and every class
            // below it is a candidate.
            Path root = Path.of(ExampleHost.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            List<String> names = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                // A file such as com/x/Y.class becomes com.x.Y. Names containing $ are skipped, so
                // nested and anonymous classes are never chosen.
                files.filter(p -> p.toString().endsWith(".class") && !p.getFileName().toString().contains("$"))
                        .forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "")));
            }
            for (String name : names) {
                // Classes are loaded without running their static initializers, so scanning
                // unrelated classes has no side effects. The first match in walk order wins.
                Class<?> type = Class.forName(name, false, ExampleHost.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) return type;
            }
            throw new IllegalStateException("no @Mod class for " + modId);
        }

        @Override
        public void command(String command) {
            // Client commands here run with the server player's command source, not a separate
            // client source.
            command(command, clientCommands, player.createCommandSourceStack());
        }

        @Override
        public void chat(String message) {
            // The client chat event is posted first and the server chat event second, and
            // cancelling either stops the message. If both pass, the line is formed, and it is
            // printed only when the received event is not cancelled.
            if (cancelled(NeoForge.EVENT_BUS.post(new ClientChatEvent(message)))) return;
            if (cancelled(NeoForge.EVENT_BUS.post(new ServerChatEvent(player, Component.literal(message))))) return;
            Component line = chatLine(message);
            ChatType.Bound bound = new ChatType.Bound("minecraft:chat", player.getName());
            if (!cancelled(NeoForge.EVENT_BUS.post(new ClientChatReceivedEvent(bound, line)))) {
                System.out.println(line.getString());
            }
        }

        private static boolean cancelled(Event event) {
            // An event that cannot be cancelled always counts as not cancelled.
            return event instanceof ICancellableEvent cancellable && cancellable.isCanceled();
        }

        @Override
        public void tick(int n) {
            for (int i = 0; i < n; i++) {
                NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(server));
                for (ServerLevel level : server.levelsByName().values()) {
                    NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(level));
                    NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
                }
                // Unlike Fabric, a player tick pair runs between the level ticks and the server
                // post event.
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
                NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
                NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(client.level));
                NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(client.level));
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            }
        }

        @Override
        boolean receiveSystemMessage(Component message) {
            // Cancelling the received event hides the message, so its result is inverted into the
            // show flag.
            return !cancelled(NeoForge.EVENT_BUS.post(new ClientChatReceivedEvent.System(message)));
        }

        @Override
        public void stop() {
            // The client logs out before the server logs the player out. The player is removed
            // before the stopping, unload and stopped events, and the shutdown event comes last.
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(client.player));
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            server.getPlayerList().getPlayers().remove(player);
            NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
            for (ServerLevel level : server.levelsByName().values()) NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
            NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
            NeoForge.EVENT_BUS.post(new GameShuttingDownEvent());
        }
    }

    private static final class SpigotGame implements Game {
        /**
         * The server object exists from construction, but Bukkit only sees it after setServer in
         * start.
         */
        private final Server server = new Server();
        private Plugin plugin;
        private Player player;
        private int shown;

        @Override
        public void start() throws Exception {
            Bukkit.setServer(server);
            // The world is created before the plugin loads, so the plugin's enable step can
            // already find it. The player later spawns at 0.5, 64, 0.5 in it.
            World world = Bukkit.createWorld(new WorldCreator("world"));
            // plugin.yml is found from the classpath root, given by the leading slash, and
            // converted to a file for the plugin manager.
            plugin = server.getPluginManager().loadPlugin(new File(ExampleHost.class.getResource("/plugin.yml").toURI()));
            server.getPluginManager().enablePlugin(plugin);
            // The startup load event fires only after the plugin is enabled.
            server.getPluginManager().callEvent(new ServerLoadEvent(ServerLoadEvent.LoadType.STARTUP));
            player = new Player("Player", new Location(world, 0.5, 64, 0.5));
            // The player connects last, after every startup event.
            server.connect(player);
        }

        @Override
        public void command(String command) {
            // The slash is put back and the line goes through the player's chat, so the player
            // object decides whether it is a command.
            player.chat("/" + command);
        }

        @Override
        public void chat(String message) {
            player.chat(message);
        }

        @Override
        public void tick(int n) {
            // One scheduler heartbeat runs per tick, so tasks the plugin scheduled run here.
            for (int i = 0; i < n; i++) server.getScheduler().mainThreadHeartbeat();
        }

        @Override
        public void stop() {
            // The player is kicked before the plugin is disabled, so the plugin's disable step
            // runs after the player has left.
            player.kickPlayer("Disconnected");
            server.getPluginManager().disablePlugin(plugin);
        }

        @Override
        public void printShown() {
            // shown marks how many received messages are already printed, so each one appears
            // once.
            for (; shown < player.getReceivedMessages().size(); shown++) {
                System.out.println(player.getReceivedMessages().get(shown));
            }
        }
    }
}
