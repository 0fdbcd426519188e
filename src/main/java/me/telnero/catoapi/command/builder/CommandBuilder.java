/*
 * The root of a server command: its name, the ordered arguments, literal subcommands, one executor
 * object, the permission level, a Permission and a requirement, all checked on the root literal. register
 * hands buildAndRegister to CatoCommands, which calls it with the platform's dispatcher. The tree
 * is built as ClientCommandBuilder builds it (nested arguments, executes on the last node and in
 * front of each optional one), with Minecraft's argument types for players, entities, positions,
 * items, levels and ids; the executor's execute gets the source, then the values.
 */
package me.telnero.catoapi.command.builder;

import static me.telnero.catoapi.command.builder.ArgConfig.ArgType.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.CatoAPI;
import me.telnero.catoapi.command.CatoCommands;
import me.telnero.catoapi.permission.CatoPermissions;
import me.telnero.catoapi.permission.Permission;
import me.telnero.catoapi.permission.PermissionLevel;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.core.BlockPos;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Start here for server command trees.
 * Chain type methods to define the argument schema, then call .executes() and .register().
 */
public class CommandBuilder {
    /**
     * Literal name of this node; for a subcommand it is the word typed after the parent's name.
     */
    protected final String name;
    /**
     * Argument specs in the order they were added; this order fixes both the nesting of argument
     * nodes and the order of values handed to the executor. Every stage builder appends to this
     * one list.
     */
    protected final List<ArgConfig> args = new ArrayList<>();
    /** Literal subcommands under the root, each with its own arguments, executor and settings. */
    protected final Map<String, CommandBuilder> subCommands = new LinkedHashMap<>();
    /**
     * Held as Object because executors of any arity arrive here; each executes call replaces the
     * previous one. Null means no node gets an executes handler.
     */
    protected Object executorInstance;
    /**
     * Checked on the root literal; starts at 0 and changes only through permissionLevel(int),
     * which stores what CatoPermissions.sanitizeLevel returns.
     */
    private int permissionLevel = 0;
    /**
     * Checked together with the level by CatoPermissions.hasPermission; stays null unless
     * permission(Permission) is called.
     */
    private Permission permission;
    /**
     * Null means no extra check is made on the source.
     */
    private Predicate<CommandSourceStack> requirement;

    public CommandBuilder(String name) {
        this.name = name;
    }

    public static CommandBuilder create(String name) {
        return new CommandBuilder(name);
    }

    public void addArg(ArgConfig config) {
        args.add(config);
    }

    public void setExecutor(Object executor) {
        this.executorInstance = executor;
    }

    // ===== Permissions =====

    public CommandBuilder permissionLevel(int permissionLevel) {
        this.permissionLevel = CatoPermissions.sanitizeLevel(permissionLevel);
        return this;
    }

    public CommandBuilder permissionLevel(PermissionLevel permissionLevel) {
        // A null level falls back to 0, the same value as the default.
        return permissionLevel(permissionLevel != null ? permissionLevel.getLevel() : 0);
    }

    public CommandBuilder permission(int level) {
        // Alias of permissionLevel(int); every level setter ends in the same field, so the last
        // call wins.
        return permissionLevel(level);
    }

    public CommandBuilder permission(PermissionLevel permissionLevel) {
        return permissionLevel(permissionLevel);
    }

    public CommandBuilder permission(Permission permission) {
        // Only one Permission is held; a later call replaces the earlier one rather than adding to
        // it.
        this.permission = permission;
        return this;
    }

    public CommandBuilder requires(Predicate<CommandSourceStack> requirement) {
        // A second call replaces the first predicate; the two are not combined.
        this.requirement = requirement;
        return this;
    }

    // ===== Subcommands =====

    public CommandBuilder subCommand(String name, Consumer<CommandBuilder> builderConsumer) {
        CommandBuilder sub = new CommandBuilder(name);
        // The consumer configures the new builder before it is stored, and the caller gets no
        // other handle to it, so its arguments, executor and permissions belong inside the
        // consumer.
        builderConsumer.accept(sub);
        // A repeated name replaces the earlier subcommand, while the LinkedHashMap keeps the key's
        // first position, so subcommands are attached in first-added order.
        subCommands.put(name, sub);
        return this;
    }

    // ===== Executes =====

    public CommandBuilder executes(CommandExecutor.Executor0 executor) {
        // Replaces any executor set earlier, including one stored by a stage builder.
        this.executorInstance = executor;
        return this;
    }

    // ===== Registration =====

    public void register() {
        // Only a method reference is handed over; nothing is built until CatoCommands calls
        // buildAndRegister, so the tree reflects this builder's fields at that moment.
        CatoCommands.register(this::buildAndRegister);
    }

    public void buildAndRegister(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(buildLiteral());
    }

    private LiteralArgumentBuilder<CommandSourceStack> buildLiteral() {
        // The requirement lambda below reads the fields each time Brigadier checks the node, not
        // when it is built.
        LiteralArgumentBuilder<CommandSourceStack> root = LiteralArgumentBuilder.literal(name);
        // The level, the Permission and the requirement all guard the root literal.
        root.requires(source -> CatoPermissions.hasPermission(source, permissionLevel)
                && CatoPermissions.hasPermission(source, permission)
                && (requirement == null || requirement.test(source)));
        // With no arguments the root itself runs the executor; with no executor either, the root
        // only leads to its subcommands.
        if (args.isEmpty()) {
            if (executorInstance != null) {
                root.executes(ctx -> runExecutor(ctx, Collections.emptyList()));
            }
        } else {
            buildArgChain(root, 0);
        }
        // Subcommand literals sit beside the first argument node; each is built by the same rules
        // and also sits below the root's requirement, since Brigadier tests every node on the
        // path.
        for (CommandBuilder sub : subCommands.values()) {
            root.then(sub.buildLiteral());
        }
        return root;
    }

    /**
     * Builds the node for args[index], nests the rest under it, then hangs it on currentBuilder.
     * Example with args [target, amount optional]: the amount node runs with both values, and
     * because amount is optional the target node also runs with target alone; the root gets no
     * handler since target is required.
     */
    private void buildArgChain(ArgumentBuilder<CommandSourceStack, ?> currentBuilder, int index) {
        ArgConfig config = args.get(index);
        // The argument name is the node name and also the key getValueFromContext reads the value
        // back with.
        RequiredArgumentBuilder<CommandSourceStack, ?> argBuilder = RequiredArgumentBuilder.argument(config.name, getArgumentType(config));

        ClientCommandBuilder.attachSuggestions(argBuilder, config);

        // Only the deepest node receives every argument.
        if (index == args.size() - 1) {
            if (executorInstance != null) {
                argBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index + 1)));
            }
        } else {
            // Recurse first: the children must be attached before this node is handed to then
            // below.
            buildArgChain(argBuilder, index + 1);
        }

        // An optional argument lets the command also run without it
        if (config.optional && executorInstance != null) {
            // The parent node gets a handler with just the arguments before this one; a
            // non-optional argument adds no such handler to its parent.
            currentBuilder.executes(ctx -> runExecutor(ctx, args.subList(0, index)));
        }

        // Brigadier's then builds the child node at once, so anything added to argBuilder after
        // this line would be lost; that is why it comes last.
        currentBuilder.then(argBuilder);
    }

    /**
     * Collects the source and the parsed values of activeArgs, in order, and calls the executor. A
     * failure while reading an argument is thrown before the try and reaches Brigadier as is.
     */
    private int runExecutor(CommandContext<CommandSourceStack> ctx, List<ArgConfig> activeArgs) throws CommandSyntaxException {
        List<Object> values = new ArrayList<>();
        values.add(ctx.getSource());
        for (ArgConfig config : activeArgs) {
            values.add(getValueFromContext(ctx, config));
        }
        try {
            // The int from invokeExecute becomes the command's result reported to Brigadier.
            return ClientCommandBuilder.invokeExecute(executorInstance, values);
        } catch (InvocationTargetException ite) {
            // A syntax error thrown inside the executor is unwrapped and rethrown so Brigadier
            // reports it to the source like a parse error; any other cause is logged and the
            // command returns 0.
            if (ite.getCause() instanceof CommandSyntaxException cse) throw cse;
            CatoAPI.LOG.error("Error executing command: " + name, ite.getCause() != null ? ite.getCause() : ite);
            return 0;
        } catch (Throwable t) {
            // Failures outside the executor's own body are logged the same way and also yield 0.
            CatoAPI.LOG.error("Error executing command: " + name, t);
            return 0;
        }
    }

    /**
     * Maps the server-only kinds to Minecraft's argument types; every other kind, such as INT or
     * STRING, is resolved by ClientCommandBuilder.
     */
    private static ArgumentType<?> getArgumentType(ArgConfig config) {
        return switch (config.type) {
            case PLAYER    -> EntityArgument.player();
            case ENTITY    -> EntityArgument.entity();
            case PLAYERS   -> EntityArgument.players();
            case ENTITIES  -> EntityArgument.entities();
            case BLOCK_POS -> BlockPosArgument.blockPos();
            case VEC3      -> Vec3Argument.vec3();
            // A fresh registry lookup and validation context are created on each call, that is
            // once per item argument each time the tree is built.
            case ITEM      -> ItemArgument.item(Commands.createValidationContext(VanillaRegistries.createLookup()));
            case LEVEL     -> DimensionArgument.dimension();
            case ID        -> IdentifierArgument.id();
            default        -> ClientCommandBuilder.getArgumentType(config);
        };
    }

    /**
     * Reads each value with the getter paired with its type in getArgumentType; these getters can
     * throw CommandSyntaxException, for instance when a selector matches nothing.
     */
    private static Object getValueFromContext(CommandContext<CommandSourceStack> ctx, ArgConfig config) throws CommandSyntaxException {
        String n = config.name;
        return switch (config.type) {
            case PLAYER    -> EntityArgument.getPlayer(ctx, n);
            case ENTITY    -> EntityArgument.getEntity(ctx, n);
            case PLAYERS   -> EntityArgument.getPlayers(ctx, n);
            case ENTITIES  -> EntityArgument.getEntities(ctx, n);
            case BLOCK_POS -> BlockPosArgument.getBlockPos(ctx, n);
            case VEC3      -> Vec3Argument.getVec3(ctx, n);
            case ITEM      -> ItemArgument.getItem(ctx, n);
            case LEVEL     -> DimensionArgument.getDimension(ctx, n);
            case ID        -> IdentifierArgument.getId(ctx, n);
            default        -> ClientCommandBuilder.getValueFromContext(ctx, config);
        };
    }

    // ===== Typed argument factories =====

    public CommandBuilder1<ServerPlayer> playerArg(String name) {
        return playerArg(name, false);
    }

    public CommandBuilder1<ServerPlayer> playerArg(String name, boolean optional) {
        // Every factory appends to args and returns a new first-stage builder over this root; the
        // stage object keeps no other state.
        addArg(new ArgConfig(name, PLAYER, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Entity> entityArg(String name) {
        // No optional flag is passed for entity, multi-target, position, vector, decimal, boolean
        // or id arguments, and these have no optional overload here.
        addArg(new ArgConfig(name, ENTITY));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Collection<ServerPlayer>> playersArg(String name) {
        addArg(new ArgConfig(name, PLAYERS));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Collection<Entity>> entitiesArg(String name) {
        addArg(new ArgConfig(name, ENTITIES));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<BlockPos> blockPosArg(String name) {
        addArg(new ArgConfig(name, BLOCK_POS));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Vec3> vec3Arg(String name) {
        addArg(new ArgConfig(name, VEC3));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder1<Integer> intArg(String name, boolean optional) {
        addArg(new ArgConfig(name, INT, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder1<Long> longArg(String name, boolean optional) {
        addArg(new ArgConfig(name, LONG, optional));
        return new CommandBuilder1<>(this);
    }

    public <E extends Enum<E>> CommandBuilder1<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder1<E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // ArgConfig.ofEnum builds the config from the enum class, and the next stage types the
        // value as E.
        addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Double> doubleArg(String name) {
        addArg(new ArgConfig(name, DOUBLE));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Float> floatArg(String name) {
        addArg(new ArgConfig(name, FLOAT));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Boolean> booleanArg(String name) {
        addArg(new ArgConfig(name, BOOLEAN));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder1<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig(name, STRING, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, STRING);
        // The consumer may adjust the config, for example with greedy or word, because addArg
        // stores it only afterwards.
        configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, STRING);
        // Marked greedy before it is stored; this factory takes no optional flag.
        config.greedy();
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder1<String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, STRING, optional);
        // word() is applied to the same config that carries the optional flag.
        config.word();
        addArg(config);
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder1<ItemInput> itemArg(String name, boolean optional) {
        // ITEM values are read with ItemArgument.getItem, so they arrive as ItemInput.
        addArg(new ArgConfig(name, ITEM, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder1<ServerLevel> levelArg(String name, boolean optional) {
        // Resolved by DimensionArgument, so the value arrives as a ServerLevel.
        addArg(new ArgConfig(name, LEVEL, optional));
        return new CommandBuilder1<>(this);
    }

    public CommandBuilder1<Identifier> idArg(String name) {
        // Ids are read with IdentifierArgument.getId, so the value arrives as an Identifier.
        addArg(new ArgConfig(name, ID));
        return new CommandBuilder1<>(this);
    }
}
