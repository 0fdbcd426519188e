/*
 * Fourth stage of the typed command builder, using CommandBuilder, ArgConfig and the Permission
 * types rather than their _neoforge counterparts. Every argument method appends one ArgConfig to
 * the shared root CommandBuilder and returns a CommandBuilder5. That stage adds the new argument's
 * Java type as a fifth type parameter, while A1 to A4 record the types of the four arguments
 * already added. Permission, requirement and executor calls forward to root and keep this stage,
 * and register() finishes the command held by root.
 */
package me.telnero.catoapi.command.builder;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.permission.Permission;
import me.telnero.catoapi.permission.PermissionLevel;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Builder phase 4.
 * Provides typed argument methods that advance to CommandBuilder5.
 */
public class CommandBuilder4<A1, A2, A3, A4> {

    /**
     * The only field. Every stage built from one chain points at the same root, which receives the
     * arguments, permissions and executor.
     */
    private final CommandBuilder root;

    public CommandBuilder4(CommandBuilder root) {
        this.root = root;
    }

    public CommandBuilder getRoot() { return root; }

    /**
     * Each permissionLevel and permission overload delegates one-to-one to the root method of the
     * same name and returns this, leaving the type parameters unchanged.
     */
    public CommandBuilder4<A1, A2, A3, A4> permissionLevel(int level) { root.permissionLevel(level); return this; }
    public CommandBuilder4<A1, A2, A3, A4> permissionLevel(PermissionLevel level) { root.permissionLevel(level); return this; }
    public CommandBuilder4<A1, A2, A3, A4> permission(int level) { root.permission(level); return this; }
    public CommandBuilder4<A1, A2, A3, A4> permission(PermissionLevel level) { root.permission(level); return this; }
    public CommandBuilder4<A1, A2, A3, A4> permission(Permission permission) { root.permission(permission); return this; }
    public CommandBuilder4<A1, A2, A3, A4> requires(Predicate<CommandSourceStack> predicate) { root.requires(predicate); return this; }
    /**
     * Executor4 must take A1 to A4 in order, matching the arguments added in the four earlier
     * stages. An executor with other parameter types fails to compile.
     */
    public CommandBuilder4<A1, A2, A3, A4> executes(CommandExecutor.Executor4<A1, A2, A3, A4> executor) { root.setExecutor(executor); return this; }

    /**
     * Any stage of the chain can finish the command, since all of them delegate to the same root.
     */
    public void register() {
        root.register();
    }

    // ===================== ServerPlayer =====================

    public CommandBuilder5<A1, A2, A3, A4, ServerPlayer> playerArg(String name) {
        // Defaulting overloads such as this one pass optional as false.
        return playerArg(name, false);
    }

    public CommandBuilder5<A1, A2, A3, A4, ServerPlayer> playerArg(String name, boolean optional) {
        // Adds to root at call time, not when register() runs. The CommandBuilder5 returned is a
        // new wrapper over the same root, so this stage object stays usable and further calls on
        // it add more arguments.
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYER, optional));
        return new CommandBuilder5<>(root);
    }

    // ===================== Entity =====================

    public CommandBuilder5<A1, A2, A3, A4, net.minecraft.world.entity.Entity> entityArg(String name) {
        // This and the other single-overload arguments below pass no optional flag to the
        // constructor.
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITY));
        return new CommandBuilder5<>(root);
    }

    // ===================== Player Set =====================

    public CommandBuilder5<A1, A2, A3, A4, Collection<ServerPlayer>> playersArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYERS));
        return new CommandBuilder5<>(root);
    }

    // ===================== Entity Set =====================

    public CommandBuilder5<A1, A2, A3, A4, Collection<net.minecraft.world.entity.Entity>> entitiesArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITIES));
        return new CommandBuilder5<>(root);
    }

    // ===================== Position =====================

    public CommandBuilder5<A1, A2, A3, A4, net.minecraft.core.BlockPos> blockPosArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.BLOCK_POS));
        return new CommandBuilder5<>(root);
    }

    public CommandBuilder5<A1, A2, A3, A4, net.minecraft.world.phys.Vec3> vec3Arg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.VEC3));
        return new CommandBuilder5<>(root);
    }

    // ===================== Primitives =====================

    public CommandBuilder5<A1, A2, A3, A4, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder5<A1, A2, A3, A4, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new CommandBuilder5<>(root);
    }

    public CommandBuilder5<A1, A2, A3, A4, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder5<A1, A2, A3, A4, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new CommandBuilder5<>(root);
    }

    public <E extends Enum<E>> CommandBuilder5<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder5<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // Enums are built through ArgConfig.ofEnum with the enum class rather than the
        // constructor. The chosen E becomes the fifth type parameter and so the type given to the
        // executor.
        root.addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new CommandBuilder5<>(root);
    }

    public CommandBuilder5<A1, A2, A3, A4, Double> doubleArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE));
        return new CommandBuilder5<>(root);
    }

    public CommandBuilder5<A1, A2, A3, A4, Float> floatArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT));
        return new CommandBuilder5<>(root);
    }

    public CommandBuilder5<A1, A2, A3, A4, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN));
        return new CommandBuilder5<>(root);
    }

    // ===================== String =====================

    public CommandBuilder5<A1, A2, A3, A4, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder5<A1, A2, A3, A4, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new CommandBuilder5<>(root);
    }

    public CommandBuilder5<A1, A2, A3, A4, String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        // The consumer sees the config before root does, so settings it applies are part of what
        // addArg receives. A null consumer throws here before anything is added.
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder5<>(root);
    }

    public CommandBuilder5<A1, A2, A3, A4, String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        // The greedy and word variants differ only in which ArgConfig method runs before adding.
        // Only the word variant accepts an optional flag.
        config.greedy();
        root.addArg(config);
        return new CommandBuilder5<>(root);
    }

    public CommandBuilder5<A1, A2, A3, A4, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder5<A1, A2, A3, A4, String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder5<>(root);
    }

    // ===================== Item =====================

    public CommandBuilder5<A1, A2, A3, A4, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder5<A1, A2, A3, A4, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ITEM, optional));
        return new CommandBuilder5<>(root);
    }

    // ===================== Level =====================

    public CommandBuilder5<A1, A2, A3, A4, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder5<A1, A2, A3, A4, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LEVEL, optional));
        return new CommandBuilder5<>(root);
    }

    // ===================== Identifier =====================

    public CommandBuilder5<A1, A2, A3, A4, Identifier> idArg(String name) {
        // Identifier arguments likewise take no optional flag, and the chain continues in
        // CommandBuilder5 on the same root.
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ID));
        return new CommandBuilder5<>(root);
    }
}
