/*
 * Collects a client command's name, aliases, ordered argument list, literal subcommands and one
 * executor object, then turns them into Brigadier literal trees. register defers to
 * CatoClientCommands, which calls buildAndRegister with the platform's dispatcher. One identical
 * tree is built for each name. Each argument becomes a nested required node, with executes
 * attached at the last node and also in front of every optional one. At run time the executor's
 * method named execute is found by reflection and called with a client source wrapper, followed by
 * the parsed values in argument order.
 */
package me.telnero.catoapi.command.builder;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.telnero.catoapi.CatoAPI;
import me.telnero.catoapi.command.CatoClientCommands;
import me.telnero.catoapi.command.context.ClientCommandSourceStack;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

/**
 * Start here for client command trees.
 * Chain type methods to define the argument schema, then call .register() or .executes().
 */
public class ClientCommandBuilder {
    protected final String name;
    /**
     * Extra root literals. Each one gets its own full copy of the argument chain and subcommands.
     */
    protected final List<String> aliases = new ArrayList<>();
    /**
     * Order matters: it fixes both how the nodes nest and the position of each value passed to
     * execute.
     */
    protected final List<ArgConfig> args = new ArrayList<>();
    /**
     * Keyed by name, so a second subCommand with the same name replaces the first. Insertion order
     * decides the order in which subcommands are attached.
     */
    protected final Map<String, ClientCommandBuilder> subCommands = new LinkedHashMap<>();
    /**
     * Any object that declares a method named execute. While it is null, nodes are built without
     * executes.
     */
    protected Object executorInstance;

    public ClientCommandBuilder(String name) {
        this.name = name;
    }

    /**
     * Copies the contents of the lists and the map, but the ArgConfig objects, subcommand builders
     * and executor stay shared with the parent.
     */
    public ClientCommandBuilder(ClientCommandBuilder parent) {
        this.name = parent.name;
        this.aliases.addAll(parent.aliases);
        this.args.addAll(parent.args);
        this.subCommands.putAll(parent.subCommands);
        this.executorInstance = parent.executorInstance;
    }

    public static ClientCommandBuilder create(String name) {
        return new ClientCommandBuilder(name);
    }

    public ClientCommandBuilder alias(String... aliases) {
        this.aliases.addAll(Arrays.asList(aliases));
        return this;
    }

    public void addArg(ArgConfig config) {
        args.add(config);
    }

    public void setExecutor(Object executor) {
        this.executorInstance = executor;
    }

    // ===== Typed argument factories =====

    public ClientCommandBuilder1<Integer> intArg(String name) {
        return intArg(name, false);
    }

    /**
     * The argument is added to this builder's args before ClientCommandBuilder1 is constructed
     * from this builder.
     */
    public ClientCommandBuilder1<Integer> intArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<Long> longArg(String name) {
        return longArg(name, false);
    }

    public ClientCommandBuilder1<Long> longArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new ClientCommandBuilder1<>(this);
    }

    public <E extends Enum<E>> ClientCommandBuilder1<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> ClientCommandBuilder1<E> enumArg(String name, Class<E> enumClass, boolean optional) {
        addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder1<>(this);
    }

    /**
     * doubleArg, floatArg and booleanArg have no optional overload, so their arguments are always
     * required.
     */
    public ClientCommandBuilder1<Double> doubleArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE));
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<Float> floatArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT));
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<Boolean> booleanArg(String name) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN));
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<String> stringArg(String name) {
        return stringArg(name, false);
    }

    public ClientCommandBuilder1<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new ClientCommandBuilder1<>(this);
    }

    /**
     * The consumer runs before addArg, so it can set greedy, word, optional or suggestions on the
     * new config.
     */
    public ClientCommandBuilder1<String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<String> greedyStringArg(String name) {
        // Brigadier's greedy string takes the rest of the input, so any argument added after this
        // one gets no input left to parse.
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        config.greedy();
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }

    public ClientCommandBuilder1<String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public ClientCommandBuilder1<String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        config.word();
        addArg(config);
        return new ClientCommandBuilder1<>(this);
    }

    // ===== Subcommands =====

    public ClientCommandBuilder subCommand(String name, Consumer<ClientCommandBuilder> builderConsumer) {
        // The subcommand is its own builder, filled by the consumer before it is stored under its
        // name.
        ClientCommandBuilder sub = new ClientCommandBuilder(name);
        builderConsumer.accept(sub);
        subCommands.put(name, sub);
        return this;
    }

    // ===== Executes =====

    public ClientCommandBuilder executes(ClientCommandExecutor.Executor0 executor) {
        // Stores the executor, replacing any earlier one. runExecutor only requires that its class
        // declares a method named execute.
        this.executorInstance = executor;
        return this;
    }

    // ===== Registration =====

    public void register() {
        // Nothing is built yet. The lambda runs when the platform supplies a dispatcher, and it is
        // dropped if no platform is set.
        CatoClientCommands.register(dispatcher -> buildAndRegister(dispatcher));
    }

    @SuppressWarnings("unchecked")
    public <S> void buildAndRegister(CommandDispatcher<S> dispatcher) {
        // Register under root name and all aliases
        List<String> names = new ArrayList<>();
        names.add(name);
        names.addAll(aliases);

        // Example: name "foo" with alias "f" registers two separate root literals, each with the
        // same argument chain and subcommands.
        for (String cmdName : names) {
            LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal(cmdName);

            // Build the argument chain attached to root
            buildNodeChain(root);

            // Register subcommands nested in root
            for (ClientCommandBuilder sub : subCommands.values()) {
                // Each subcommand literal hangs directly under the root with only its own
                // arguments and executor. The root's arguments are not on its path, and
                // subcommands of a subcommand are not built here.
                LiteralArgumentBuilder<S> subRoot = LiteralArgumentBuilder.literal(sub.name);
                sub.buildNodeChain(subRoot);
                root.then(subRoot);
            }

            dispatcher.register(root);
        }
    }

    @SuppressWarnings("unchecked")
    private <S> void buildNodeChain(ArgumentBuilder<S, ?> rootBuilder) {
        // With no arguments the literal is the only node that can run. Without an executor it
        // stays a plain branch for subcommands.
        if (args.isEmpty()) {
            if (executorInstance != null) {
                rootBuilder.executes(ctx -> runExecutor(ctx, Collections.emptyList()));
            }
            return;
        }
        // The literal is the parent of the first argument, so nesting starts at index 0.
        buildArgChain(rootBuilder, 0);
    }

    @SuppressWarnings("unchecked")
    private <S> void buildArgChain(ArgumentBuilder<S, ?> currentBuilder, int index) {
        if (index >= args.size()) return;

        ArgConfig config = args.get(index);
        ArgumentType<?> type = getArgumentType(config);

        // The node is named after config.name, which is also the key getValueFromContext reads
        // back.
        RequiredArgumentBuilder<S, ?> argBuilder = RequiredArgumentBuilder.argument(config.name, type);
        
        attachSuggestions(argBuilder, config);

        boolean isLast = (index == args.size() - 1);
        if (isLast) {
            if (executorInstance != null) {
                // Only the deepest node runs with every argument. Example: for args [a, b], node b
                // executes with values for a and b.
                argBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index + 1)));
            }
        } else {
            // Recursion builds and attaches the deeper chain to argBuilder before argBuilder
            // itself is attached to its parent below.
            buildArgChain(argBuilder, index + 1);
        }

        // An optional argument lets the command also run without it
        if (config.optional && executorInstance != null) {
            // Example: for args a then optional b, node a executes with [a] only, and execute gets
            // defaults for the missing trailing parameters. If the first argument is optional, the
            // root literal runs with no values.
            currentBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index)));
        }

        currentBuilder.then(argBuilder);
    }

    private <S> int runExecutor(CommandContext<S> ctx, List<ArgConfig> activeArgs) throws CommandSyntaxException {
        if (executorInstance == null) return 1;
        try {
            // First argument to the executable method is always ClientCommandSourceStack
            List<Object> values = new ArrayList<>();
            // Index 0 is always the wrapped source, so command argument i fills parameter i+1 of
            // execute.
            values.add(new ClientCommandSourceStack(ctx.getSource()));

            for (ArgConfig config : activeArgs) {
                // Values follow args order. An ENUM without enumClass, or a type with no reader,
                // adds null.
                values.add(getValueFromContext(ctx, config));
            }

            return invokeExecute(executorInstance, values);
        } catch (CommandSyntaxException cse) {
            // Syntax errors pass through unchanged so the dispatcher treats them as command
            // failures instead of logging them.
            throw cse;
        } catch (InvocationTargetException ite) {
            // A syntax error thrown inside execute is unwrapped and rethrown. Any other failure,
            // including a parameter type mismatch, is logged with the command name and returns 0.
            if (ite.getCause() instanceof CommandSyntaxException cse) throw cse;
            CatoAPI.LOG.error("Error executing client command: " + name, ite.getCause() != null ? ite.getCause() : ite);
            return 0;
        } catch (Throwable t) {
            CatoAPI.LOG.error("Error executing client command: " + name, t);
            return 0;
        }
    }

    /**
     * Suggestions of one argument node from its config; shared with CommandBuilder.
     */
    @SuppressWarnings("unchecked")
    static <S> void attachSuggestions(RequiredArgumentBuilder<S, ?> argBuilder, ArgConfig config) {
        // A custom provider wins over the automatic enum suggestions. A null result from it gives
        // an empty suggestion list.
        if (config.suggestionsProvider != null) {
            argBuilder.suggests((ctx, builder) -> {
                // The provider is typed for CommandSourceStack, so the context is cast unchecked
                // whatever the dispatcher's source type S is.
                Collection<String> suggestions = config.suggestionsProvider.apply((CommandContext<CommandSourceStack>) ctx);
                if (suggestions != null) {
                    return SharedSuggestionProvider.suggest(suggestions, builder);
                }
                return builder.buildFuture();
            });
        } else if (config.type == ArgConfig.ArgType.ENUM && config.enumClass != null) {
            argBuilder.suggests((ctx, builder) -> {
                for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                    // Constants are offered in lower case. Lookup in getValueFromContext ignores
                    // case, so a chosen suggestion resolves back to its constant.
                    builder.suggest(constant.name().toLowerCase());
                }
                return builder.buildFuture();
            });
        }
    }

    /**
     * Calls the executor's execute with the values by position; shared with CommandBuilder.
     */
    static int invokeExecute(Object executorInstance, List<Object> values) throws ReflectiveOperationException {
        // Only methods declared on the executor's own class are searched, not inherited ones.
        // The first one named execute is used, and reflection gives no fixed order among
        // methods with that name.
        Method[] methods = executorInstance.getClass().getDeclaredMethods();
        for (Method m : methods) {
            if (m.getName().equals("execute")) {
                // Lets a method on a non-public class, or a non-public method, be invoked.
                m.setAccessible(true);

                // Parameters are filled by position only. Missing or null values become zero
                // or false for primitives and null otherwise, and surplus values are dropped.
                // Example: values [src, 5] with execute(src, int, int) gives (src, 5, 0).
                Object[] callArgs = new Object[m.getParameterCount()];
                Class<?>[] paramTypes = m.getParameterTypes();
                for (int i = 0; i < m.getParameterCount(); i++) {
                    if (i < values.size()) {
                        Object val = values.get(i);
                        if (val == null && paramTypes[i].isPrimitive()) {
                            callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                        } else {
                            callArgs[i] = val;
                        }
                    } else {
                        if (paramTypes[i].isPrimitive()) {
                            callArgs[i] = getDefaultPrimitiveValue(paramTypes[i]);
                        } else {
                            callArgs[i] = null;
                        }
                    }
                }

                // An Integer result becomes the command result. A void method or any other
                // result counts as 1.
                Object res = m.invoke(executorInstance, callArgs);
                if (res instanceof Integer) return (int) res;
                return 1;
            }
        }
        // Reached when the class declares no method named execute, and it still counts as success.
        return 1;
    }

    /**
     * Gives the zero value for each primitive, boxed so it fits the Object array passed to invoke.
     */
    private static Object getDefaultPrimitiveValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == double.class) return 0.0;
        if (type == float.class) return 0.0f;
        if (type == long.class) return 0L;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == char.class) return (char) 0;
        return null;
    }

    @SuppressWarnings("unchecked")
    static ArgumentType<?> getArgumentType(ArgConfig config) {
        // Maps each config to an unbounded Brigadier parser. PLAYER, ENTITY, VEC3, ITEM, LEVEL, ID
        // and the other types not listed fall back to a quoted-or-plain string.
        return (switch (config.type) {
            case INT     -> IntegerArgumentType.integer();
            case LONG    -> LongArgumentType.longArg();
            case DOUBLE  -> DoubleArgumentType.doubleArg();
            case FLOAT   -> FloatArgumentType.floatArg();
            case BOOLEAN -> BoolArgumentType.bool();
            case STRING  -> {
                if (config.greedy) yield StringArgumentType.greedyString();
                if (config.word) yield StringArgumentType.word();
                yield StringArgumentType.string();
            }
            // Enums parse as a single unquoted word and are resolved by name later, when the value
            // is read.
            case ENUM    -> StringArgumentType.word();
            default      -> StringArgumentType.string();
        });
    }

    /**
     * Reads back the value parsed under config.name. The reader must match the parser chosen by
     * getArgumentType, because Brigadier rejects a value of the wrong class.
     */
    static <S> Object getValueFromContext(CommandContext<S> ctx, ArgConfig config) throws CommandSyntaxException {
        String n = config.name;
        return switch (config.type) {
            case INT     -> IntegerArgumentType.getInteger(ctx, n);
            case LONG    -> LongArgumentType.getLong(ctx, n);
            case DOUBLE  -> DoubleArgumentType.getDouble(ctx, n);
            case FLOAT   -> FloatArgumentType.getFloat(ctx, n);
            case BOOLEAN -> BoolArgumentType.getBool(ctx, n);
            case STRING  -> StringArgumentType.getString(ctx, n);
            case ENUM    -> {
                String val = StringArgumentType.getString(ctx, n);
                if (config.enumClass != null) {
                    for (Enum<?> constant : config.enumClass.getEnumConstants()) {
                        // Matching ignores case, so "RED", "red" and "Red" all resolve to the same
                        // constant.
                        if (constant.name().equalsIgnoreCase(val)) {
                            yield constant;
                        }
                    }
                    // No match gives a translatable syntax error carrying the typed text, which
                    // runExecutor rethrows.
                    throw new SimpleCommandExceptionType(Component.translatable("catoapi.command.argument.enum.invalid", val)).create();
                }
                yield null;
            }
            // Types with no reader here, such as PLAYER or VEC3, yield null. For a primitive
            // parameter that null becomes its zero value.
            default      -> null;
        };
    }
}
