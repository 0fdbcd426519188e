/*
 * Lets a command chain that already holds five typed arguments gain a sixth, and routes
 * permission, requirement, executor and registration calls to one CommandBuilder. Every argument
 * method builds an ArgConfig, appends it to the root, and returns a CommandBuilder6 over that same
 * root. The new builder's last type parameter names the value the new argument produces, for
 * example Collection<Entity> for entitiesArg. No state lives in this class besides the root
 * reference. The generics therefore only steer which Executor5 executes accepts, and the root
 * receives arguments in the order they are added.
 */
package me.telnero.catoapi.command.builder;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.command.builder.ArgConfig.ArgType;
import me.telnero.catoapi.permission.Permission;
import me.telnero.catoapi.permission.PermissionLevel;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * 类型安全的命令构建器（5个参数版本）
 *
 * @param <A1> 第1个参数类型
 * @param <A2> 第2个参数类型
 * @param <A3> 第3个参数类型
 * @param <A4> 第4个参数类型
 * @param <A5> 第5个参数类型
 */
public class CommandBuilder5<A1, A2, A3, A4, A5> {

    /**
     * The only field; every call below reads or writes this root, which all builders of one chain
     * share.
     */
    private final CommandBuilder root;

    /**
     * Stores the root without touching its argument list; nothing checks that root already holds
     * five arguments.
     */
    public CommandBuilder5(CommandBuilder root) {
        this.root = root;
    }

    public CommandBuilder getRoot() {
        return root;
    }

    // ==================== 权限等级设置 ====================

    public CommandBuilder5<A1, A2, A3, A4, A5> permissionLevel(int level) {
        // Delegates and returns this, so the chain keeps A1 to A5 and may still add arguments
        // afterwards.
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder5<A1, A2, A3, A4, A5> permissionLevel(PermissionLevel level) {
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder5<A1, A2, A3, A4, A5> permission(int level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder5<A1, A2, A3, A4, A5> permission(PermissionLevel level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder5<A1, A2, A3, A4, A5> permission(Permission permission) {
        // The Permission overload is forwarded unchanged; what root does with it is not decided
        // here.
        root.permission(permission);
        return this;
    }

    public CommandBuilder5<A1, A2, A3, A4, A5> requires(Predicate<CommandSourceStack> predicate) {
        root.requires(predicate);
        return this;
    }

    public CommandBuilder5<A1, A2, A3, A4, A5> executes(CommandExecutor.Executor5<A1, A2, A3, A4, A5> executor) {
        // Accepts only an Executor5 whose type parameters equal A1 to A5, so the lambda sees the
        // same types the argument methods recorded.
        root.setExecutor(executor);
        return this;
    }

    public void register() {
        // Hands the current root state to root.register, so finish the chain before calling it.
        root.register();
    }

    // ==================== 添加第6个参数 ====================

    public CommandBuilder6<A1, A2, A3, A4, A5, ServerPlayer> playerArg(String name) {
        return playerArg(name, false);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, ServerPlayer> playerArg(String name, boolean optional) {
        // Appends first and then creates the next builder; because root is shared, the returned
        // CommandBuilder6 and this instance see the same argument list.
        root.addArg(new ArgConfig(name, ArgType.PLAYER, optional));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, Entity> entityArg(String name) {
        // ENTITY, PLAYERS, ENTITIES, BLOCK_POS, VEC3, DOUBLE, FLOAT, BOOLEAN and ID arguments use
        // the two-argument constructor and have no optional overload.
        root.addArg(new ArgConfig(name, ArgType.ENTITY));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, Collection<ServerPlayer>> playersArg(String name) {
        root.addArg(new ArgConfig(name, ArgType.PLAYERS));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, Collection<Entity>> entitiesArg(String name) {
        root.addArg(new ArgConfig(name, ArgType.ENTITIES));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, BlockPos> blockPosArg(String name) {
        root.addArg(new ArgConfig(name, ArgType.BLOCK_POS));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, Vec3> vec3Arg(String name) {
        root.addArg(new ArgConfig(name, ArgType.VEC3));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, Integer> intArg(String name) {
        // Convenience overload: optional is false.
        return intArg(name, false);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgType.INT, optional));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgType.LONG, optional));
        return new CommandBuilder6<>(root);
    }

    public <E extends Enum<E>> CommandBuilder6<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder6<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // ofEnum receives enumClass and optional; E binds the sixth type parameter to that same
        // class.
        root.addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, Double> doubleArg(String name) {
        root.addArg(new ArgConfig(name, ArgType.DOUBLE));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, Float> floatArg(String name) {
        root.addArg(new ArgConfig(name, ArgType.FLOAT));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig(name, ArgType.BOOLEAN));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, String> stringArg(String name, boolean optional) {
        // Plain string with no mode call, unlike greedyStringArg and wordStringArg below.
        root.addArg(new ArgConfig(name, ArgType.STRING, optional));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgType.STRING);
        // The consumer mutates the config before it is appended, so any mode it sets is in place
        // when root gets the config; an exception thrown in it leaves root without this argument.
        configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, ArgType.STRING);
        // The mode is set before addArg, so root never holds this config without it.
        config.greedy();
        root.addArg(config);
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgType.STRING, optional);
        // Combines word mode with the optional flag passed to the constructor; greedyStringArg has
        // no such flag.
        config.word();
        root.addArg(config);
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgType.ITEM, optional));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgType.LEVEL, optional));
        return new CommandBuilder6<>(root);
    }

    public CommandBuilder6<A1, A2, A3, A4, A5, Identifier> idArg(String name) {
        root.addArg(new ArgConfig(name, ArgType.ID));
        return new CommandBuilder6<>(root);
    }
}
