/*
 * Describes one command argument as plain mutable data: a fixed name and type, plus flags and an
 * optional source of suggestions. Each fluent method sets one field and returns the same object,
 * so calls can be chained. A command builder in the same package reads these package-private
 * fields when it builds the Brigadier node. For STRING, greedy is checked before word there.
 */
package me.telnero.catoapi.command.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;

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
        BLOCK_POS,
        VEC3,
        INT,
        LONG,
        DOUBLE,
        FLOAT,
        BOOLEAN,
        STRING,
        ITEM,
        LEVEL,
        ID,
        ENUM
    }

    final String name;
    final ArgType type;
    /**
     * Not final, so optional() can make a required argument optional after construction, but
     * nothing turns it back.
     */
    boolean optional;
    /**
     * Read only for STRING arguments. If both greedy and word are set, the builder picks greedy.
     */
    boolean greedy = false;
    boolean word = false;
    /**
     * Set only by ofEnum. An ENUM config made through a constructor leaves it null, so it gets no
     * enum suggestions and reads back as null.
     */
    Class<? extends Enum<?>> enumClass;
    /**
     * Null means no custom suggestions. Each suggests overload replaces any earlier provider
     * instead of adding to it.
     */
    Function<CommandContext<CommandSourceStack>, Collection<String>> suggestionsProvider;

    /**
     * Creates a required argument configuration.
     *
     * @param name The name of the argument
     * @param type The type of the argument
     */
    public ArgConfig(String name, ArgType type) {
        this(name, type, false);
    }

    /**
     * Creates an argument configuration with optional state.
     *
     * @param name     The name of the argument
     * @param type     The type of the argument
     * @param optional Whether or not the argument remains optional
     */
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
        // Captures the varargs array, so every request returns a list view over those same
        // strings.
        this.suggestionsProvider = ctx -> Arrays.asList(fixedSuggestions);
        return this;
    }

    /**
     * Registers a string suggestion supplier for this argument.
     */
    public ArgConfig suggests(Supplier<Collection<String>> supplier) {
        // The supplier is called anew on each suggestion request, and the command context is
        // ignored.
        this.suggestionsProvider = ctx -> supplier.get();
        return this;
    }

    /**
     * Registers a string suggestion provider for this argument.
     */
    public ArgConfig suggests(Function<CommandContext<CommandSourceStack>, Collection<String>> provider) {
        this.suggestionsProvider = provider;
        return this;
    }
}
