/*
 * Describes one Spigot command argument as plain mutable data, as the common ArgConfig does for
 * the loaders: a fixed name and type, plus flags and an optional source of suggestions. The
 * CommandBuilder in this package reads these package-private fields when it parses and completes
 * the command's arguments. For STRING, greedy is checked before word there.
 */
package me.telnero.catoapi.spigot.command;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Function;
import java.util.function.Supplier;

import org.bukkit.command.CommandSender;

/**
 * Configuration for a single command argument.
 */
public class ArgConfig {

    // Supported argument types
    public enum ArgType {
        PLAYER,
        ENTITY,
        PLAYERS,
        ENTITIES,
        LOCATION,
        INT,
        LONG,
        DOUBLE,
        FLOAT,
        BOOLEAN,
        STRING,
        ITEM,
        WORLD,
        ID,
        ENUM
    }

    final String name;
    final ArgType type;
    boolean optional;
    boolean greedy = false;
    boolean word = false;
    /** Set only by ofEnum. */
    Class<? extends Enum<?>> enumClass;
    /** Null means the type's own suggestions. Each suggests overload replaces any earlier provider. */
    Function<CommandSender, Collection<String>> suggestionsProvider;

    public ArgConfig(String name, ArgType type) {
        this(name, type, false);
    }

    public ArgConfig(String name, ArgType type, boolean optional) {
        this.name = name;
        this.type = type;
        this.optional = optional;
    }

    /**
     * Shortcut creator for enum types.
     */
    public static <E extends Enum<E>> ArgConfig ofEnum(String name, Class<E> enumClass, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgType.ENUM, optional);
        config.enumClass = enumClass;
        return config;
    }

    /**
     * Marks this argument as optional.
     */
    public ArgConfig optional() {
        this.optional = true;
        return this;
    }

    /**
     * Marks this argument as greedy (consumes rest of the input).
     */
    public ArgConfig greedy() {
        this.greedy = true;
        return this;
    }

    /**
     * Marks this argument as word (consumes input until next whitespace).
     */
    public ArgConfig word() {
        this.word = true;
        return this;
    }

    /**
     * Registers fixed string suggestions for this argument.
     */
    public ArgConfig suggests(String... fixedSuggestions) {
        this.suggestionsProvider = sender -> Arrays.asList(fixedSuggestions);
        return this;
    }

    /**
     * Registers a string suggestion supplier for this argument.
     */
    public ArgConfig suggests(Supplier<Collection<String>> supplier) {
        this.suggestionsProvider = sender -> supplier.get();
        return this;
    }

    /**
     * Registers a string suggestion provider for this argument, given the sender.
     */
    public ArgConfig suggests(Function<CommandSender, Collection<String>> provider) {
        this.suggestionsProvider = provider;
        return this;
    }
}
