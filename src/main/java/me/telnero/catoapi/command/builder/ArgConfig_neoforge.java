/*
 * Describes one command argument as plain mutable data: a fixed name and ArgType_neoforge, plus
 * flags and an optional suggestion provider. Every fluent method sets one field and returns the
 * same object for chaining. The fields are package-private, so builders in this package can read
 * them directly when they create Brigadier nodes.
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
public class ArgConfig_neoforge {

    // Supported argument types
    public enum ArgType_neoforge {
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
    final ArgType_neoforge type;
    /**
     * Not final, so optional() can flip a required argument to optional after construction. No
     * method clears it.
     */
    boolean optional;
    /**
     * Only meaningful for STRING arguments. Greedy and word are independent flags, so both can be
     * true at once.
     */
    boolean greedy = false;
    boolean word = false;
    /**
     * Assigned only by ofEnum. An ENUM config built through a constructor keeps it null.
     */
    Class<? extends Enum<?>> enumClass;
    /**
     * Null means no custom suggestions. Each suggests overload overwrites the previous provider,
     * so the last call wins.
     */
    Function<CommandContext<CommandSourceStack>, Collection<String>> suggestionsProvider;

    /**
     * Creates a required argument configuration.
     */
    public ArgConfig_neoforge(String name, ArgType_neoforge type) {
        this(name, type, false);
    }

    /**
     * Creates an argument configuration with optional state.
     */
    public ArgConfig_neoforge(String name, ArgType_neoforge type, boolean optional) {
        this.name = name;
        this.type = type;
        this.optional = optional;
    }

    /**
     * Shortcut creator for enum types.
     */
    public static <E extends Enum<E>> ArgConfig_neoforge ofEnum(String name, Class<E> enumClass, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.ENUM, optional);
        config.enumClass = enumClass;
        return config;
    }

    /**
     * Marks this argument as optional.
     */
    public ArgConfig_neoforge optional() {
        this.optional = true;
        return this;
    }

    /**
     * Marks this argument as greedy (consumes rest of the input).
     */
    public ArgConfig_neoforge greedy() {
        this.greedy = true;
        return this;
    }

    /**
     * Marks this argument as word (consumes input until next whitespace).
     */
    public ArgConfig_neoforge word() {
        this.word = true;
        return this;
    }

    /**
     * Registers fixed string suggestions for this argument.
     */
    public ArgConfig_neoforge suggests(String... fixedSuggestions) {
        // The varargs array is captured, so each request returns a list view over the same
        // strings.
        this.suggestionsProvider = ctx -> Arrays.asList(fixedSuggestions);
        return this;
    }

    /**
     * Registers a string suggestion supplier for this argument.
     */
    public ArgConfig_neoforge suggests(Supplier<Collection<String>> supplier) {
        // The supplier runs on every suggestion request, and the context is ignored.
        this.suggestionsProvider = ctx -> supplier.get();
        return this;
    }

    /**
     * Registers a string suggestion provider for this argument.
     */
    public ArgConfig_neoforge suggests(Function<CommandContext<CommandSourceStack>, Collection<String>> provider) {
        this.suggestionsProvider = provider;
        return this;
    }
}
