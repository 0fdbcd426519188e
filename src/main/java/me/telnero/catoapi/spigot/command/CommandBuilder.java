/*
 * The root of a Spigot command chain: collects the command's name, its ordered arguments, one
 * executor and its permission, then registers a Bukkit command in the server's command map. On
 * use the command checks the permission, parses the words the sender typed by each argument's
 * ArgConfig (a location takes three words, a greedy string the rest, a quoted string runs to its
 * closing quote) and calls the executor's execute with the sender followed by the values in
 * argument order; missing optional arguments arrive as null. Tab completion offers the
 * suggestions of the argument being typed.
 */
package me.telnero.catoapi.spigot.command;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import me.telnero.catoapi.spigot.utils.CatoResourceLocation;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Start here for Spigot commands: {@code CommandBuilder.create("name").playerArg("target")...executes(..).register()}.
 */
public class CommandBuilder {

    /**
     * Gets the executor's failures; the sender sees a message only when the executor itself
     * throws.
     */
    private static final Logger LOG = Logger.getLogger("CatoAPI");

    /**
     * Used as the Bukkit command label and in the usage text and error messages.
     */
    private final String name;
    /**
     * Kept in declaration order. Parsing, usage text and tab completion all walk this list in that
     * order, and the executor receives the parsed values in the same order.
     */
    private final List<ArgConfig> args = new ArrayList<>();
    /**
     * Any object, whose execute method is found by reflection when the command runs; while it is
     * null, a command that parses without error does nothing.
     */
    private Object executor;
    /** -1: no level set. A level above 0 needs an operator. */
    private int permissionLevel = -1;
    /** A node set for the sender decides; without a level, an unset node falls back to Bukkit's default. */
    private String permissionNode;

    public CommandBuilder(String name) {
        this.name = name;
    }

    public static CommandBuilder create(String name) {
        return new CommandBuilder(name);
    }

    public void addArg(ArgConfig config) {
        args.add(config);
    }

    /**
     * No type check happens here; an object without an execute method is only detected, and
     * logged, when the command runs.
     */
    public void setExecutor(Object executor) {
        this.executor = executor;
    }

    public CommandBuilder permissionLevel(int level) {
        this.permissionLevel = level;
        return this;
    }

    public CommandBuilder permission(int level) {
        return permissionLevel(level);
    }

    public CommandBuilder permission(String permissionNode) {
        this.permissionNode = permissionNode;
        return this;
    }

    /**
     * With both a node and a level, the level matters only for senders whose node is not
     * explicitly set; see canUse.
     */
    public CommandBuilder permission(String permissionNode, int defaultLevel) {
        this.permissionNode = permissionNode;
        this.permissionLevel = defaultLevel;
        return this;
    }

    /**
     * The stored executor is called with the sender as its first argument.
     */
    public CommandBuilder executes(CommandExecutor.Executor0 executor) {
        setExecutor(executor);
        return this;
    }

    /**
     * Registers the command in the server's command map.
     */
    public void register() {
        // The catoapi fallback prefix also makes the command reachable as /catoapi:name.
        // BukkitCommand's constructor runs now, so its usage text and permission reflect only the
        // arguments and node set before this call.
        Bukkit.getCommandMap().register("catoapi", new BukkitCommand());
    }

    /**
     * Example with permission("cato.use", 2): a non-op whose node is unset is refused, the same
     * player with the node granted is allowed, and an op with the node explicitly set to false is
     * refused, because an explicitly set node outranks op status.
     */
    private boolean canUse(CommandSender sender) {
        // Level 0 or the -1 default lets every sender pass the level check.
        boolean levelOk = permissionLevel <= 0 || sender.isOp();
        if (permissionNode == null) return levelOk;
        if (permissionLevel < 0 || sender.isPermissionSet(permissionNode)) return sender.hasPermission(permissionNode);
        return levelOk;
    }

    /**
     * Builds text such as "/give <target> [amount]" for a required target and an optional amount;
     * it is rebuilt on each call, so error messages show the current argument list.
     */
    private String usage() {
        StringBuilder sb = new StringBuilder("/").append(name);
        for (ArgConfig a : args) sb.append(a.optional ? " [" : " <").append(a.name).append(a.optional ? "]" : ">");
        return sb.toString();
    }

    /** A parse failure, shown to the sender. */
    private static final class ArgException extends Exception {
        ArgException(String message) {
            super(message);
        }
    }

    /**
     * Being an inner class, it reads the builder's args, executor and permission fields on every
     * execute and tabComplete. Changes made after register therefore still apply, except for the
     * usage and permission copied in the constructor.
     */
    private final class BukkitCommand extends Command {

        BukkitCommand() {
            super(name);
            setUsage(usage());
            // Hands the node to Bukkit's command metadata; access in execute and tabComplete is
            // still decided by canUse.
            setPermission(permissionNode);
        }

        @Override
        public boolean execute(CommandSender sender, String commandLabel, String[] rawArgs) {
            if (!canUse(sender)) {
                sender.sendMessage("You do not have permission to use this command.");
                // Failures are reported to the sender by message rather than through the return
                // value.
                return true;
            }
            List<String> words = new ArrayList<>();
            // Repeated spaces in the typed line produce empty entries, e.g. "a  b" gives "a", "",
            // "b"; dropping them keeps word positions aligned with the arguments.
            for (String w : rawArgs) if (!w.isEmpty()) words.add(w);
            List<Object> values = new ArrayList<>();
            // Slot 0 always holds the sender, so argument values start at index 1 and the
            // executor's first parameter receives the sender.
            values.add(sender);
            int pos = 0;
            try {
                for (ArgConfig config : args) {
                    // Running out of words ends parsing. A missing required argument is an error,
                    // while a missing optional one stops the loop, so it and every argument after
                    // it arrive as null.
                    if (pos >= words.size()) {
                        if (!config.optional) throw new ArgException("Missing argument <" + config.name + ">. Usage: " + usage());
                        break;
                    }
                    // For a location, end is pos + 3, which can pass the word count; that case and
                    // an unclosed quote both report the argument as missing.
                    int end = end(config, words, pos);
                    if (end > words.size()) throw new ArgException("Missing argument <" + config.name + ">. Usage: " + usage());
                    values.add(parse(sender, config, words.subList(pos, end)));
                    pos = end;
                }
                // Leftover words are rejected, e.g. "/cmd 1 2" for a command with a single int
                // argument.
                if (pos < words.size()) throw new ArgException("Too many arguments. Usage: " + usage());
            } catch (ArgException e) {
                sender.sendMessage(e.getMessage());
                return true;
            }
            if (executor == null) return true;
            try {
                Method method = executeMethod();
                // The array is sized to the method's parameters. Surplus values are dropped, and
                // parameters beyond the parsed values stay null, which is how absent optional
                // arguments reach the executor.
                Object[] callArgs = new Object[method.getParameterCount()];
                for (int i = 0; i < callArgs.length && i < values.size(); i++) callArgs[i] = values.get(i);
                method.invoke(executor, callArgs);
            } catch (InvocationTargetException e) {
                // The executor's own exception arrives wrapped; its cause's message goes to the
                // sender and its stack trace to the log.
                sender.sendMessage("An error occurred while running /" + name + ": " + e.getCause().getMessage());
                LOG.log(Level.SEVERE, "Error executing command: " + name, e.getCause());
            } catch (ReflectiveOperationException e) {
                // Lookup or access failures, such as an executor with no execute method, are only
                // logged; the sender gets no message.
                LOG.log(Level.SEVERE, "Error executing command: " + name, e);
            }
            return true;
        }

        @Override
        public List<String> tabComplete(CommandSender sender, String alias, String[] rawArgs) {
            // The last raw element is the word being typed, which can be empty right after a
            // space. The earlier words are complete and are walked like in execute, but without
            // parsing and without dropping empty words.
            if (!canUse(sender) || rawArgs.length == 0) return Collections.emptyList();
            List<String> words = Arrays.asList(rawArgs).subList(0, rawArgs.length - 1);
            String current = rawArgs[rawArgs.length - 1];
            int pos = 0;
            for (ArgConfig config : args) {
                int end = end(config, words, pos);
                // Worked case for a player then a greedy message, typed as "Steve hello wor":
                // words are Steve and hello, and the player ends at 1. The greedy end is max(2, 2)
                // = 2, which does not exceed 2, hence the separate greedy test. A location keeps
                // its suggestions while any of its three words is typed.
                if (end > words.size() || (config.type == ArgConfig.ArgType.STRING && config.greedy)) {
                    return filter(suggestions(sender, config), current);
                }
                pos = end;
            }
            // Every argument is already filled, so nothing more is offered.
            return Collections.emptyList();
        }
    }

    /** The index after the last word the argument takes from position pos. */
    private static int end(ArgConfig config, List<String> words, int pos) {
        // A location always spans three words, even past the end of the list; callers compare the
        // result with the word count.
        if (config.type == ArgConfig.ArgType.LOCATION) return pos + 3;
        // Greedy takes every remaining word; when pos is already at the end, pos + 1 puts the
        // result one past the list.
        if (config.type == ArgConfig.ArgType.STRING && config.greedy) return Math.max(words.size(), pos + 1);
        // A quoted string that is not a word runs to the first word ending in a quote. For
        // example, "\"hello", "world\"", "x" from 0 gives 2. A lone quote at pos does not close
        // itself, since it is only the opening quote.
        if (config.type == ArgConfig.ArgType.STRING && !config.word && pos < words.size() && words.get(pos).startsWith("\"")) {
            for (int i = pos; i < words.size(); i++) {
                String w = words.get(i);
                if (w.endsWith("\"") && (i > pos || w.length() > 1)) return i + 1;
            }
            // No closing quote: one past the end, which execute reports as a missing argument and
            // tabComplete treats as still being typed.
            return words.size() + 1;
        }
        return pos + 1;
    }

    /**
     * Returns the first method named execute among the executor class's directly implemented
     * interfaces, including the methods those interfaces inherit. For a lambda, the generated
     * class implements just its functional interface, so that interface's execute is found.
     */
    private Method executeMethod() throws NoSuchMethodException {
        for (Class<?> type : executor.getClass().getInterfaces()) {
            for (Method m : type.getMethods()) {
                if (m.getName().equals("execute")) return m;
            }
        }
        throw new NoSuchMethodException("execute");
    }

    /**
     * Only STRING and LOCATION read past the first word; every other type parses words.get(0)
     * alone.
     */
    private static Object parse(CommandSender sender, ArgConfig config, List<String> words) throws ArgException {
        String word = words.get(0);
        try {
            return switch (config.type) {
                case INT -> Integer.parseInt(word);
                case LONG -> Long.parseLong(word);
                case DOUBLE -> Double.parseDouble(word);
                case FLOAT -> Float.parseFloat(word);
                case BOOLEAN -> {
                    // Only true or false, in any case, pass, because Boolean.parseBoolean would
                    // read any other word as false.
                    if (word.equalsIgnoreCase("true") || word.equalsIgnoreCase("false")) yield Boolean.parseBoolean(word);
                    throw new ArgException("Invalid boolean for <" + config.name + ">: expected true or false, got " + word);
                }
                case STRING -> {
                    // Rejoining with single spaces turns "\"hello" and "world\"" into "\"hello
                    // world\"", and the quotes are stripped below; runs of spaces inside quotes
                    // collapse to one.
                    String text = String.join(" ", words);
                    // end only lets a quoted run through once a second quote closes it, so the
                    // text has at least two characters when the quotes are cut off.
                    yield !config.greedy && !config.word && text.startsWith("\"") ? text.substring(1, text.length() - 1) : text;
                }
                case PLAYER, PLAYERS, ENTITY, ENTITIES -> selectEntities(sender, config, word);
                case LOCATION -> {
                    // Without an entity sender, such as the console, ~ is relative to 0, 0, 0 in
                    // the first loaded world, or in a null world when none is loaded.
                    Location base = sender instanceof Entity e ? e.getLocation()
                            : new Location(Bukkit.getWorlds().isEmpty() ? null : Bukkit.getWorlds().get(0), 0, 0, 0);
                    // For example, a player at x 10 typing "~5 64 ~" gets x 15, y 64 and its own
                    // z.
                    yield new Location(base.getWorld(), coordinate(words.get(0), base.getX()),
                            coordinate(words.get(1), base.getY()), coordinate(words.get(2), base.getZ()));
                }
                case ITEM -> {
                    Material material = Material.matchMaterial(word);
                    if (material == null) throw new ArgException("Unknown item for <" + config.name + ">: " + word);
                    // A stack of one item of the matched material.
                    yield new ItemStack(material);
                }
                case WORLD -> {
                    World world = Bukkit.getWorld(word);
                    if (world == null) throw new ArgException("Unknown world for <" + config.name + ">: " + word);
                    yield world;
                }
                case ID -> CatoResourceLocation.parse(word);
                case ENUM -> {
                    // An ENUM config without an enum class yields null instead of an error.
                    if (config.enumClass == null) yield null;
                    for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                        // Matching ignores case, so "RED", "red" and "Red" all select the same
                        // constant.
                        if (constant.name().equalsIgnoreCase(word)) yield constant;
                    }
                    throw new ArgException("Invalid value for <" + config.name + ">: " + word);
                }
            };
        } catch (IllegalArgumentException e) { // a number or id that does not parse
            // NumberFormatException is an IllegalArgumentException, so bad numbers and bad ~
            // offsets end up here; e.g. an int argument named amount given "abc" reports "Invalid
            // int for <amount>: abc".
            throw new ArgException("Invalid " + config.type.name().toLowerCase(Locale.ROOT) + " for <" + config.name + ">: " + String.join(" ", words));
        }
    }

    /** "~" and "~n" are relative to the sender's position. */
    private static double coordinate(String word, double base) {
        if (word.startsWith("~")) return base + (word.length() > 1 ? Double.parseDouble(word.substring(1)) : 0);
        return Double.parseDouble(word);
    }

    /**
     * Resolves a selector or name through Bukkit, then narrows by type. PLAYER and PLAYERS keep
     * only players; the single forms demand exactly one match, and the plural forms return the
     * whole list.
     */
    private static Object selectEntities(CommandSender sender, ArgConfig config, String word) throws ArgException {
        List<Entity> found;
        try {
            // Copied into a new list so that removeIf can drop non-players.
            found = new ArrayList<>(Bukkit.selectEntities(sender, word));
        } catch (IllegalArgumentException e) {
            throw new ArgException("Invalid selector for <" + config.name + ">: " + word);
        }
        boolean players = config.type == ArgConfig.ArgType.PLAYER || config.type == ArgConfig.ArgType.PLAYERS;
        if (players) found.removeIf(e -> !(e instanceof Player));
        // An empty result is an error for every form, so a plural argument never receives an empty
        // list.
        if (found.isEmpty()) throw new ArgException((players ? "No player" : "No entity") + " was found for <" + config.name + ">: " + word);
        return switch (config.type) {
            case PLAYER, ENTITY -> {
                if (found.size() > 1) throw new ArgException("Only one " + (players ? "player" : "entity") + " is allowed for <" + config.name + ">");
                yield found.get(0);
            }
            default -> found;
        };
    }

    private static Collection<String> suggestions(CommandSender sender, ArgConfig config) {
        // A custom provider replaces the built-in list entirely, and a provider that returns null
        // gives no suggestions.
        if (config.suggestionsProvider != null) {
            Collection<String> custom = config.suggestionsProvider.apply(sender);
            return custom != null ? custom : Collections.emptyList();
        }
        List<String> out = new ArrayList<>();
        switch (config.type) {
            case ENUM -> {
                if (config.enumClass != null) {
                    // The lower-cased names still parse, because parse matches names ignoring
                    // case.
                    for (Enum<?> constant : config.enumClass.getEnumConstants()) out.add(constant.name().toLowerCase(Locale.ROOT));
                }
            }
            case PLAYER, PLAYERS, ENTITY, ENTITIES -> {
                // Entity arguments also suggest only online player names; selectors are not
                // offered.
                for (Player p : Bukkit.getOnlinePlayers()) out.add(p.getName());
            }
            case WORLD -> {
                for (World w : Bukkit.getWorlds()) out.add(w.getName());
            }
            case BOOLEAN -> out.addAll(List.of("true", "false"));
            // Only the relative marker is offered, although a location needs three such words.
            case LOCATION -> out.add("~");
            case ITEM -> {
                // Namespaced keys such as minecraft:stone, with every air variant left out.
                for (Material m : Material.values()) if (!m.isAir()) out.add(m.getKey().toString());
            }
            // INT, LONG, DOUBLE, FLOAT, STRING and ID offer nothing unless a provider is set.
            default -> { }
        }
        return out;
    }

    /**
     * Keeps the options that start with the typed text, ignoring case, in their original order and
     * spelling; an empty current keeps all of them.
     */
    private static List<String> filter(Collection<String> options, String current) {
        List<String> out = new ArrayList<>();
        String prefix = current.toLowerCase(Locale.ROOT);
        for (String option : options) if (option.toLowerCase(Locale.ROOT).startsWith(prefix)) out.add(option);
        return out;
    }

    // ===== Typed argument factories =====

    public CommandBuilder1<Player> playerArg(String name) {
        return playerArg(name, false);
    }
    
    /**
     * Each factory appends its ArgConfig to this builder and passes this same builder to a new
     * CommandBuilder1, so later arguments keep adding to the one list.
     */
    public CommandBuilder1<Player> playerArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYER, optional));
        return new CommandBuilder1<>(this);
    }
    
    public CommandBuilder1<Entity> entityArg(String name) {
        return entityArg(name, false);
    }
    
    public CommandBuilder1<Entity> entityArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITY, optional));
        return new CommandBuilder1<>(this);
    }
    
    public CommandBuilder1<Collection<Player>> playersArg(String name) {
        return playersArg(name, false);
    }
    
    /**
     * Parses to the list of every matching player, which is never empty.
     */
    public CommandBuilder1<Collection<Player>> playersArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYERS, optional));
        return new CommandBuilder1<>(this);
    }
    
    public CommandBuilder1<Collection<Entity>> entitiesArg(String name) {
        return entitiesArg(name, false);
    }
    
    public CommandBuilder1<Collection<Entity>> entitiesArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITIES, optional));
        return new CommandBuilder1<>(this);
    }
    
    public CommandBuilder1<Location> locationArg(String name) {
        return locationArg(name, false);
    }
    
    /**
     * Consumes three words, x, y and z, each either absolute or relative with ~.
     */
    public CommandBuilder1<Location> locationArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.LOCATION, optional));
        return new CommandBuilder1<>(this);
    }
    
    /**
     * Alias para locationArg - retorna Location do Bukkit.
     */
    public CommandBuilder1<Location> blockPosArg(String name) {
        // Coordinates are not rounded to a block, so "~0.5" stays fractional.
        return locationArg(name);
    }
    
    /**
     * Alias para locationArg - retorna Location do Bukkit.
     */
    public CommandBuilder1<Location> blockPosArg(String name, boolean optional) {
        return locationArg(name, optional);
    }
    
    /**
     * Alias para locationArg - retorna Location do Bukkit.
     */
    public CommandBuilder1<Location> vec3Arg(String name) {
        return locationArg(name);
    }
    
    /**
     * Alias para locationArg - retorna Location do Bukkit.
     */
    public CommandBuilder1<Location> vec3Arg(String name, boolean optional) {
        return locationArg(name, optional);
    }
    
    public CommandBuilder1<Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    /**
     * Parsed with Integer.parseInt, so a value outside the int range is reported as an invalid
     * int.
     */
    public CommandBuilder1<Integer> intArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new CommandBuilder1<>(this);
    }
    
    public CommandBuilder1<Long> longArg(String name) {
        return longArg(name, false);
    }
    
    public CommandBuilder1<Long> longArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new CommandBuilder1<>(this);
    }
    
    public <E extends Enum<E>> CommandBuilder1<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    
    /**
     * The enum's constants drive both the case-insensitive parsing and the lower-cased
     * suggestions.
     */
    public <E extends Enum<E>> CommandBuilder1<E> enumArg(String name, Class<E> enumClass, boolean optional) {
        addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new CommandBuilder1<>(this);
    }
    
    public CommandBuilder1<Double> doubleArg(String name) {
        return doubleArg(name, false);
    }
    
    public CommandBuilder1<Double> doubleArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE, optional));
        return new CommandBuilder1<>(this);
    }
    
    public CommandBuilder1<Float> floatArg(String name) {
        return floatArg(name, false);
    }
    
    public CommandBuilder1<Float> floatArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT, optional));
        return new CommandBuilder1<>(this);
    }
    
    public CommandBuilder1<Boolean> booleanArg(String name) {
        return booleanArg(name, false);
    }
    
    public CommandBuilder1<Boolean> booleanArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN, optional));
        return new CommandBuilder1<>(this);
    }
    
    public CommandBuilder1<String> stringArg(String name) {
        return stringArg(name, false);
    }
    
    /**
     * A plain string takes one word, unless it starts with a quote; then it runs to the closing
     * quote and the quotes are removed.
     */
    public CommandBuilder1<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new CommandBuilder1<>(this);
    }
    
    /**
     * The consumer can set greedy, word, optional or suggestions before the config is added; a
     * null consumer leaves a plain required string.
     */
    public CommandBuilder1<String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        if (configConsumer != null) {
            configConsumer.accept(config);
        }
        addArg(config);
        return new CommandBuilder1<>(this);
    }
    
    /**
     * Always required; it takes every remaining word, so any argument declared after it gets none.
     */
    public CommandBuilder1<String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        config.greedy();
        addArg(config);
        return new CommandBuilder1<>(this);
    }
    
    public CommandBuilder1<String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }
    
    /**
     * Word mode turns off quote handling, so "\"a" stays exactly as typed, quote included.
     */
    public CommandBuilder1<String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        config.word();
        addArg(config);
        return new CommandBuilder1<>(this);
    }
    
    /**
     * Adiciona argumento de item (ItemStack).
     */
    public CommandBuilder1<ItemStack> itemArg(String name) {
        return itemArg(name, false);
    }
    
    public CommandBuilder1<ItemStack> itemArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ITEM, optional));
        return new CommandBuilder1<>(this);
    }
    
    /**
     * Adiciona argumento de mundo (World).
     */
    public CommandBuilder1<World> worldArg(String name) {
        return worldArg(name, false);
    }
    
    /**
     * Parsed with Bukkit.getWorld; suggestions list the names of all loaded worlds.
     */
    public CommandBuilder1<World> worldArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.WORLD, optional));
        return new CommandBuilder1<>(this);
    }
    
    /**
     * Alias para worldArg.
     */
    public CommandBuilder1<World> levelArg(String name) {
        return worldArg(name);
    }
    
    /**
     * Alias para worldArg.
     */
    public CommandBuilder1<World> levelArg(String name, boolean optional) {
        return worldArg(name, optional);
    }
    
    /**
     * Adiciona argumento de ResourceLocation (ID no formato minecraft:stone).
     * 
     * @param name Nome do argumento
     * @return CommandBuilder1 que retorna CatoResourceLocation
     */
    public CommandBuilder1<CatoResourceLocation> idArg(String name) {
        return idArg(name, false);
    }
    
    /**
     * Parsed with CatoResourceLocation.parse; there are no built-in suggestions for this type.
     */
    public CommandBuilder1<CatoResourceLocation> idArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.ID, optional));
        return new CommandBuilder1<>(this);
    }
}
