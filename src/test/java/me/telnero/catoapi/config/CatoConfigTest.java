/*
 * Tests CatoConfig through a small subclass and the API's own config. Covers writing defaults to a
 * new JSON file, saving on each set, reloading edited files, the get/set client command,
 * string-to-type conversion, server sync and the config screens. Synced values are applied in
 * memory only and undone when the player quits. In the list and map editors, edits go back to the
 * config screen on Done, and the config is saved only on that screen's Done. The Minecraft
 * singleton, CatoAPIConfig.INSTANCE and the platforms are shared by all tests, so they are set
 * once and the mutable parts are reset before each test.
 */
package me.telnero.catoapi.config;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import me.telnero.catoapi.command.CatoClientCommands;
import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.config.annotation.ConfigField;
import me.telnero.catoapi.config.annotation.ConfigSync;
import me.telnero.catoapi.config.packet.ConfigSyncPacket;
import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.event.types.client.ClientPlayerEvent;
import me.telnero.catoapi.fabric.client.CatoModMenuIntegration;
import me.telnero.catoapi.fabric.command.FabricClientCommandPlatform;
import me.telnero.catoapi.fabric.config.FabricConfigScreenPlatform;
import me.telnero.catoapi.fabric.env.FabricEnvPlatform;
import me.telnero.catoapi.license.CatoLicense;
import me.telnero.catoapi.neoforge.config.NeoForgeConfigScreenPlatform;
import me.telnero.catoapi.network.PacketContext;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CatoConfigTest {

    /**
     * Two constants, so a map holding both has no free key left for the map editor's Add.
     */
    enum Mode { FAST, SLOW }

    /**
     * Its List component has no default value, so the list editor cannot build a new Rule.
     */
    record Rule(String name, List<String> tags) { }

    /**
     * Never instantiated; its fields only supply generic types to the editor screens through
     * getField(...).getGenericType().
     */
    public static class EditorFields {
        public List<Rule> rules;
        public Map<Mode, Integer> modes;
    }

    public static class TestConfig extends CatoConfig {
        @ConfigField public int count = 3;
        /**
         * Categorized fields are nested under an object of that name in the JSON, for example
         * items under "lists".
         */
        @ConfigCategory("lists")
        @ConfigField public List<String> items = new ArrayList<>(List.of("a"));
        @ConfigCategory("lists")
        @ConfigField public Map<String, Integer> weights = new LinkedHashMap<>(Map.of("x", 1));
        /**
         * Marks the field that a server sync packet may override.
         */
        @ConfigSync
        @ConfigField public String motd = "local";

        TestConfig(Path file) {
            super(file.toString());
            // Called after super(...) returns because subclass field initializers such as count =
            // 3 only run then; init then writes those defaults to a new file or reads an existing
            // one.
            init();
        }

        @Override
        protected String getCommandName() {
            // The root literal of this config's command, as in "testcfg count 12".
            return "testcfg";
        }

        @Override
        protected boolean isClientCommand() {
            // True puts the command on the client platform, so run's client dispatcher reaches it.
            return true;
        }
    }

    @TempDir
    Path dir;

    /**
     * Shared client singleton; the screen, player and sound manager carry state between tests.
     */
    static final Minecraft MC = Minecraft.getInstance();

    @BeforeAll
    static void startClient() {
        // As CatoAPIFabric sets the platforms on a client.
        FabricLoader.getInstance().setEnvironmentType(EnvType.CLIENT);
        CatoEnv.setPlatform(new FabricEnvPlatform());
        CatoClientCommands.setPlatform(new FabricClientCommandPlatform());
        CatoConfigScreens.setPlatform(new FabricConfigScreenPlatform());
        // A player is needed because config commands reply with system messages, which run reads.
        MC.player = new LocalPlayer("Player", new ClientLevel("minecraft:overworld"));
    }

    @BeforeEach
    void reset() {
        // Other tests switch uiSounds off and save, so it is turned back on before each test.
        CatoAPIConfig.INSTANCE.set("uiSounds", true);
        MC.player.getSystemMessages().clear();
        MC.getSoundManager().getPlayed().clear();
        MC.setScreen(null);
    }

    private String run(String command) throws Exception {
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // No build context is passed; the config commands shown parse their own string arguments.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        dispatcher.execute(command, new FabricClientCommandSource() { });
        List<Component> msgs = MC.player.getSystemMessages();
        // The command's reply is the newest system message, so that is returned as its result.
        return msgs.get(msgs.size() - 1).getString();
    }

    private static void click(AbstractWidget w) {
        // Clicks 2 pixels inside the widget's top-left corner, which lands on the widget.
        MC.screen.mouseClicked(new MouseButtonEvent(w.getX() + 2, w.getY() + 2, 0), false);
    }

    private static AbstractWidget widget(int i) {
        // Indexes follow the screen's child order, which the tests spell out in comments.
        return (AbstractWidget) MC.screen.children().get(i);
    }

    @Test
    void fileCreatedWithDefaultsThenLoadedSetAndReloaded() throws Exception {
        // The API's own config sits at a path relative to the working directory, and uiSounds sits
        // under its "sound" category.
        Path api = Path.of("config/CatoAPI/catoapi.json");
        assertTrue(JsonParser.parseString(Files.readString(api)).getAsJsonObject()
                .getAsJsonObject("sound").get("uiSounds").getAsBoolean());

        // The sub folder does not exist yet, so creating the config must also create parent
        // folders.
        Path file = dir.resolve("sub/test.json");
        TestConfig cfg = new TestConfig(file);
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(3, json.get("count").getAsInt());
        assertEquals("a", json.getAsJsonObject("lists").getAsJsonArray("items").get(0).getAsString());

        cfg.set("count", 7);
        // set saves the file straight away, with no separate save call.
        assertEquals(7, JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("count").getAsInt());
        // The file is edited behind the config's back, so only reload can bring 9 into memory.
        Files.writeString(file, Files.readString(file).replace("7", "9"));
        cfg.reload();
        assertEquals(9, cfg.get("count"));
        // A new instance reads the existing file instead of overwriting it with count = 3.
        assertEquals(9, new TestConfig(file).count);
        // An unknown field name is refused rather than added.
        assertThrows(IllegalArgumentException.class, () -> cfg.set("nope", 1));
    }

    @Test
    void commandGetsSetsAndReportsParseErrors() throws Exception {
        assertEquals("uiSounds is true", run("catoapi uiSounds"));
        assertEquals("uiSounds set to false", run("catoapi uiSounds false"));
        assertFalse(CatoAPIConfig.INSTANCE.uiSounds);
        assertTrue(Files.readString(Path.of("config/CatoAPI/catoapi.json")).contains("false"));

        new TestConfig(dir.resolve("cmd.json"));
        // The conversion failure comes back as a chat reply, not as a thrown exception.
        assertEquals("Could not read the value: 'abc' is not a valid int", run("testcfg count abc"));
        assertEquals("count set to 12", run("testcfg count 12"));
    }

    @Test
    void convertsValuesPerType() {
        // Boolean parsing ignores case, though "yes" below is refused.
        assertEquals(true, CatoConfig.convertConfigValue("TRUE", boolean.class));
        assertEquals(5L, CatoConfig.convertConfigValue("5", Long.class));
        assertEquals(2.5f, CatoConfig.convertConfigValue("2.5", float.class));
        // A numeric value of another type, here the double 4.0, is narrowed to the field's int.
        assertEquals(4, CatoConfig.convertConfigValue(4.0, int.class));
        assertEquals(Mode.SLOW, CatoConfig.convertConfigValue("slow", Mode.class));
        // Strings pass through as they are, spaces included.
        assertEquals(" a b", CatoConfig.convertConfigValue(" a b", String.class));
        assertThrows(IllegalArgumentException.class, () -> CatoConfig.convertConfigValue("yes", boolean.class));
        assertThrows(IllegalArgumentException.class, () -> CatoConfig.convertConfigValue("MEDIUM", Mode.class));
        // Malformed JSON gives null rather than throwing.
        assertNull(CatoConfig.parseObjectFromString("[1,", List.class));
    }

    @Test
    void serverSyncAppliesWithoutSavingAndResetsOnQuit() throws Exception {
        Path file = dir.resolve("sync.json");
        TestConfig cfg = new TestConfig(file);
        // The sync key is the file name without its extension: sync.json gives "sync".
        assertSame(cfg, CatoConfig.SYNC_CONFIGS.get("sync"));
        // Runnable::run makes the handler's work run at once, so the effect can be checked on the
        // next line.
        ConfigSyncPacket.handle(new ConfigSyncPacket("sync", "{\"motd\":\"server\"}"), new PacketContext(MC.player, true, Runnable::run));
        assertEquals("server", cfg.motd);
        cfg.set("count", 4);
        // Saving after a sync still writes the local motd, so server values never reach the file.
        assertTrue(Files.readString(file).contains("\"local\""));

        // Quitting restores the file's synced values but keeps local edits to other fields, such
        // as count 4.
        ClientPlayerEvent.CLIENT_PLAYER_QUIT.invoker().process(MC.player);
        assertEquals("local", cfg.motd);
        assertEquals(4, cfg.count);

        ConfigSyncPacket.handle(new ConfigSyncPacket("sync", "{\"motd\":\"server\"}"), new PacketContext(MC.player, true, Runnable::run));
        // A packet without motd puts the local value back instead of keeping the earlier server
        // value.
        ConfigSyncPacket.handle(new ConfigSyncPacket("sync", "{}"), new PacketContext(MC.player, true, Runnable::run));
        assertEquals("local", cfg.motd);
    }

    @Test
    void modMenuScreenToggleDoneSavesAndHoverSoundFollowsSetting() throws Exception {
        // The screen is registered under the mod id before Mod Menu's factory is asked for it.
        CatoAPIConfig.INSTANCE.registerScreen("catoapi");
        MC.setScreen(new CatoModMenuIntegration().getModConfigScreenFactory().create(null));
        assertInstanceOf(CatoConfigScreen.class, MC.screen);
        // widgets: Done, Cancel, the uiSounds toggle
        click(widget(2));
        assertTrue(CatoAPIConfig.INSTANCE.uiSounds, "not saved before Done");
        MC.getSoundManager().getPlayed().clear();
        // Drawing with the mouse over the toggle triggers the hover sound once while uiSounds is
        // still on.
        MC.screen.extractRenderState(new GuiGraphicsExtractor(MC.screen.width, MC.screen.height), widget(2).getX(), widget(2).getY() + 2, 0);
        assertEquals(1, MC.getSoundManager().getPlayed().size(), "hover sound while uiSounds is on");
        // Done saves the toggled value to the file and returns to the null parent, which closes
        // the screen.
        click(widget(0));
        assertNull(MC.screen);
        assertFalse(CatoAPIConfig.INSTANCE.uiSounds);
        assertTrue(Files.readString(Path.of("config/CatoAPI/catoapi.json")).contains("false"));

        MC.getSoundManager().getPlayed().clear();
        // With uiSounds now off, the hover sound is skipped.
        CatoConfigScreen.playHoverSound();
        assertTrue(MC.getSoundManager().getPlayed().isEmpty());
    }

    @Test
    void neoForgeFactoryOpensScreenAndListAndMapEditorsGiveBackOnDoneOnly() throws Exception {
        // The container must exist before register, which attaches the screen factory to it.
        ModList.get().addContainer(new ModContainer("testmod"));
        TestConfig cfg = new TestConfig(dir.resolve("editors.json"));
        new NeoForgeConfigScreenPlatform().register("testmod", cfg);
        Screen parent = new Screen(Component.literal("mods")) { };
        Screen screen = ModList.get().getModContainerById("testmod").orElseThrow()
                .getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(null, parent);
        MC.setScreen(screen);
        // widgets: Done, Cancel, count box, motd box, items button, weights button
        click(widget(4));
        assertInstanceOf(CatoListEditScreen.class, MC.screen);
        click(widget(3)); // row 0's box, the cursor at its start
        MC.screen.charTyped(new CharacterEvent('1', 0));
        click(widget(2)); // Add Item: the focus goes to it, so the next key lands in no box
        MC.screen.charTyped(new CharacterEvent('Z', 0));
        click(widget(0)); // Done
        // Done in an editor returns to the same config screen object, so its pending values
        // survive.
        assertSame(screen, MC.screen);
        click(widget(4));
        // An item added and then cancelled leaves the list as it was after the first Done.
        click(widget(2));
        click(widget(1)); // Cancel
        click(widget(5));
        assertInstanceOf(CatoMapEditScreen.class, MC.screen);
        click(widget(2)); // Add Pair
        click(widget(0));
        assertSame(screen, MC.screen);
        assertEquals(List.of("a"), cfg.items, "nothing saved before the config screen's Done");
        click(widget(0));
        assertSame(parent, MC.screen);
        // Typing 1 at the start of "a" gave "1a", and Add gave "New Item".
        assertEquals(List.of("1a", "New Item"), cfg.items);
        // Add Pair put one new pair next to x.
        assertEquals(2, cfg.weights.size());

        MC.setScreen(cfg.createConfigScreen(parent));
        click(widget(2));
        MC.screen.charTyped(new CharacterEvent('0', 0));
        click(widget(1));
        // Cancel on the main screen drops the typed digit, so count keeps its default of 3.
        assertEquals(3, cfg.count, "Cancel drops the edit");
    }

    @Test
    void addAddsNothingWhenNoNewElementOrKeyFitsTheField() throws Exception {
        CatoConfigScreen parent = (CatoConfigScreen) new TestConfig(dir.resolve("adds.json")).createConfigScreen(null);
        AtomicReference<Object> saved = new AtomicReference<>();
        // Arguments: parent screen, field name, generic type, starting value, and the callback
        // that receives the result on Done.
        MC.setScreen(new CatoListEditScreen(parent, "rules", EditorFields.class.getField("rules").getGenericType(), List.of(), saved::set));
        click(widget(2)); // Add Item: a Rule's List component has no default, so no Rule can be built
        click(widget(0));
        // Done still calls back, with the list unchanged and empty.
        assertEquals(List.of(), saved.get());

        Map<Mode, Integer> modes = Map.of(Mode.FAST, 1, Mode.SLOW, 2);
        MC.setScreen(new CatoMapEditScreen(parent, "modes", EditorFields.class.getField("modes").getGenericType(), modes, saved::set));
        click(widget(2)); // Add Pair: every constant is a key already
        click(widget(0));
        // Done hands back a map equal to the original.
        assertEquals(modes, saved.get());
    }

    @Test
    void licenceWithKeyReadsInvalidWhenServerRefuses() throws Exception {
        Files.writeString(dir.resolve("license.json"), "{\"license\": \"ABCD-1234\"}");
        // Reads the key from license.json in the given folder.
        CatoLicense licence = new CatoLicense(dir.toString(), "testmod");
        assertEquals("ABCD-1234", licence.license);
        // The stored key is read back, yet isValid reports false here.
        assertFalse(licence.isValid());
    }
}
