/*
 * Third stage of a typed command builder for the NeoForge side. Each argument method records one
 * ArgConfig_neoforge on the shared root CommandBuilder_neoforge and returns a
 * CommandBuilder4_neoforge whose fourth type parameter is the Java type that argument yields. A1
 * to A3 carry the types of the three earlier arguments, so executes only accepts an Executor3 of
 * matching types. All settings, arguments and the executor live on root, and this object only
 * holds a reference to it, so any stage can call register() to finish the same command.
 */
package me.telnero.catoapi.command.builder;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.permission.PermissionLevel_neoforge;
import me.telnero.catoapi.permission.Permission_neoforge;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Builder phase 3 (NeoForge version).
 * Provides typed argument methods that advance to CommandBuilder4.
 */
public class CommandBuilder3_neoforge<A1, A2, A3> {

    /**
     * Shared by every stage created from the same chain. This class keeps no state of its own, so
     * all permission, argument and executor settings land on this one object.
     */
    private final CommandBuilder_neoforge root;

    public CommandBuilder3_neoforge(CommandBuilder_neoforge root) {
        this.root = root;
    }

    /**
     * Exposes the shared root so callers can reach settings this stage does not forward.
     */
    public CommandBuilder_neoforge getRoot() { return root; }

    /**
     * Permission and requirement setters forward to root and return this same stage. They can be
     * mixed in between argument calls without changing the type parameters.
     */
    public CommandBuilder3_neoforge<A1, A2, A3> permissionLevel(int level) { root.permissionLevel(level); return this; }
    public CommandBuilder3_neoforge<A1, A2, A3> permissionLevel(PermissionLevel_neoforge level) { root.permissionLevel(level); return this; }
    public CommandBuilder3_neoforge<A1, A2, A3> permission(int level) { root.permission(level); return this; }
    public CommandBuilder3_neoforge<A1, A2, A3> permission(PermissionLevel_neoforge level) { root.permission(level); return this; }
    public CommandBuilder3_neoforge<A1, A2, A3> permission(Permission_neoforge permission) { root.permission(permission); return this; }
    public CommandBuilder3_neoforge<A1, A2, A3> requires(Predicate<CommandSourceStack> predicate) { root.requires(predicate); return this; }
    /**
     * Only accepts an executor taking exactly A1, A2 and A3, which ties the handler's parameters
     * to the three arguments added in earlier stages. The executor is stored on root, not here.
     */
    public CommandBuilder3_neoforge<A1, A2, A3> executes(CommandExecutor.Executor3<A1, A2, A3> executor) { root.setExecutor(executor); return this; }

    /**
     * Delegates to root, so registering from this stage or from any other stage of the chain acts
     * on the same command.
     */
    public void register() {
        root.register();
    }

    // ===================== ServerPlayer =====================

    public CommandBuilder4_neoforge<A1, A2, A3, ServerPlayer> playerArg(String name) {
        // Single-parameter overloads like this one pass optional as false, so the argument is
        // required unless the boolean overload is used.
        return playerArg(name, false);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, ServerPlayer> playerArg(String name, boolean optional) {
        // Adds to root at call time, not at register(). Calling two argument methods on the same
        // stage object therefore adds both arguments. The returned stage is a new wrapper around
        // the same root, and its fourth type parameter is only a compile-time promise about what
        // the executor will receive.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    // ===================== Entity =====================

    public CommandBuilder4_neoforge<A1, A2, A3, net.minecraft.world.entity.Entity> entityArg(String name) {
        // Entity, player-set, entity-set, position, double, float, boolean and id arguments use
        // the two-argument constructor and have no optional overload in this class.
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY));
        return new CommandBuilder4_neoforge<>(root);
    }

    // ===================== Player Set =====================

    public CommandBuilder4_neoforge<A1, A2, A3, Collection<ServerPlayer>> playersArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS));
        return new CommandBuilder4_neoforge<>(root);
    }

    // ===================== Entity Set =====================

    public CommandBuilder4_neoforge<A1, A2, A3, Collection<net.minecraft.world.entity.Entity>> entitiesArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES));
        return new CommandBuilder4_neoforge<>(root);
    }

    // ===================== Position =====================

    public CommandBuilder4_neoforge<A1, A2, A3, net.minecraft.core.BlockPos> blockPosArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS));
        return new CommandBuilder4_neoforge<>(root);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, net.minecraft.world.phys.Vec3> vec3Arg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3));
        return new CommandBuilder4_neoforge<>(root);
    }

    // ===================== Primitives =====================

    public CommandBuilder4_neoforge<A1, A2, A3, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    public <E extends Enum<E>> CommandBuilder4_neoforge<A1, A2, A3, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder4_neoforge<A1, A2, A3, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // Enum arguments are built through the ofEnum factory rather than the constructor, with
        // the class object passed along. The caller's E becomes the type handed to the executor.
        root.addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE));
        return new CommandBuilder4_neoforge<>(root);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, Float> floatArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT));
        return new CommandBuilder4_neoforge<>(root);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN));
        return new CommandBuilder4_neoforge<>(root);
    }

    // ===================== String =====================

    public CommandBuilder4_neoforge<A1, A2, A3, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        // The config is built with the STRING type and handed to the consumer before it is added,
        // so any changes the consumer makes are already in place when root receives it. A null
        // consumer throws here before anything is added.
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, String> greedyStringArg(String name) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        // greedy() is applied before addArg for the same reason, and the executor still receives a
        // String.
        config.greedy();
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        // Like greedyStringArg, but calls word() instead. Unlike greedyStringArg, it also accepts
        // an optional flag.
        config.word();
        root.addArg(config);
        return new CommandBuilder4_neoforge<>(root);
    }

    // ===================== Item =====================

    public CommandBuilder4_neoforge<A1, A2, A3, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    // ===================== Level =====================

    public CommandBuilder4_neoforge<A1, A2, A3, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder4_neoforge<A1, A2, A3, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL, optional));
        return new CommandBuilder4_neoforge<>(root);
    }

    // ===================== Identifier =====================

    public CommandBuilder4_neoforge<A1, A2, A3, Identifier> idArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID));
        return new CommandBuilder4_neoforge<>(root);
    }
}
