/*
 * Adds a fifth typed argument to a command chain that already holds four, and forwards permission,
 * requirement, executor and registration calls to one shared CommandBuilder_neoforge. Each
 * argument method appends an ArgConfig_neoforge to that root and returns a new
 * CommandBuilder5_neoforge over the same root. The new builder's fifth type parameter records the
 * value type the argument yields, such as ServerPlayer for playerArg. The type parameters exist
 * only at compile time, where they make executes accept a CommandExecutor.Executor4 whose
 * parameter types match the arguments added so far. Arguments reach the root in call order.
 */
package me.telnero.catoapi.command.builder;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.command.builder.ArgConfig_neoforge.ArgType_neoforge;
import me.telnero.catoapi.permission.PermissionLevel_neoforge;
import me.telnero.catoapi.permission.Permission_neoforge;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * 类型安全的命令构建器（4个参数版本）
 *
 * @param <A1> 第1个参数类型
 * @param <A2> 第2个参数类型
 * @param <A3> 第3个参数类型
 * @param <A4> 第4个参数类型
 */
public class CommandBuilder4_neoforge<A1, A2, A3, A4> {

    /**
     * Shared builder that holds all state; this wrapper keeps none of its own, so every wrapper in
     * a chain writes to the same object.
     */
    private final CommandBuilder_neoforge root;

    /**
     * Adds nothing to root; the count of four is carried only by the type parameters and is not
     * checked against the arguments root already holds.
     */
    public CommandBuilder4_neoforge(CommandBuilder_neoforge root) {
        this.root = root;
    }

    /**
     * Exposes the shared root for calls this wrapper does not forward; changes made through it
     * affect every wrapper over the same root.
     */
    public CommandBuilder_neoforge getRoot() {
        return root;
    }

    // ==================== 权限等级设置 ====================

    public CommandBuilder4_neoforge<A1, A2, A3, A4> permissionLevel(int level) {
        // Only forwards to root; returning this rather than a new wrapper keeps A1 to A4
        // unchanged, since a permission adds no argument.
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder4_neoforge<A1, A2, A3, A4> permissionLevel(PermissionLevel_neoforge level) {
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder4_neoforge<A1, A2, A3, A4> permission(int level) {
        // Forwards to root.permission, a different root method from permissionLevel; how the two
        // differ is decided by root.
        root.permission(level);
        return this;
    }

    public CommandBuilder4_neoforge<A1, A2, A3, A4> permission(PermissionLevel_neoforge level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder4_neoforge<A1, A2, A3, A4> permission(Permission_neoforge permission) {
        root.permission(permission);
        return this;
    }

    public CommandBuilder4_neoforge<A1, A2, A3, A4> requires(Predicate<CommandSourceStack> predicate) {
        // The predicate is passed to root as given; how it combines with earlier permission
        // settings is left to root.
        root.requires(predicate);
        return this;
    }

    public CommandBuilder4_neoforge<A1, A2, A3, A4> executes(CommandExecutor.Executor4<A1, A2, A3, A4> executor) {
        // Executor4 fixes the lambda's parameter types to A1 through A4, so an executor written
        // for a different argument list fails to compile; it is stored through root.setExecutor.
        root.setExecutor(executor);
        return this;
    }

    public void register() {
        // Registers whatever root holds at this moment, so every argument and the executor must be
        // added before this call.
        root.register();
    }

    // ==================== 添加第5个参数 ====================

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ServerPlayer> playerArg(String name) {
        // The single-argument overloads here and below pass optional=false to their two-argument
        // form.
        return playerArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ServerPlayer> playerArg(String name, boolean optional) {
        // Each argument method appends to the shared root and then wraps it anew, so calling two
        // of them on the same instance appends both, although each returned builder's types show
        // only one.
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.PLAYER, optional));
        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Entity> entityArg(String name) {
        // No optional overload exists for this argument type; the two-argument constructor leaves
        // the optional setting to ArgConfig_neoforge.
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.ENTITY));
        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Collection<ServerPlayer>> playersArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.PLAYERS));
        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Collection<Entity>> entitiesArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.ENTITIES));
        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, BlockPos> blockPosArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.BLOCK_POS));
        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Vec3> vec3Arg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.VEC3));
        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.INT, optional));
        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.LONG, optional));
        return new CommandBuilder5_neoforge<>(root);
    }

    public <E extends Enum<E>> CommandBuilder5_neoforge<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder5_neoforge<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // The enum class goes to the ofEnum factory, which builds the config; E in the returned
        // type is bound to enumClass, so the executor's fifth parameter is typed E.
        root.addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.DOUBLE));
        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Float> floatArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.FLOAT));
        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.BOOLEAN));
        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.STRING, optional));

        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.STRING);
        // The consumer runs before addArg, so every setting it applies is present when root
        // receives the config; a null consumer throws here before anything is appended.
        configConsumer.accept(config);
        root.addArg(config);

        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> greedyStringArg(String name) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.STRING);
        // greedy() is applied before the append; the value type stays String, so the executor's
        // signature is the same as for stringArg.
        config.greedy();
        root.addArg(config);

        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.STRING, optional);
        // word() is applied after the constructor has set the optional flag and before the config
        // reaches root.
        config.word();
        root.addArg(config);

        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.ITEM, optional));
        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.LEVEL, optional));
        return new CommandBuilder5_neoforge<>(root);
    }

    public CommandBuilder5_neoforge<A1, A2, A3, A4, Identifier> idArg(String name) {
        // Adds an ID argument typed Identifier; like doubleArg and floatArg it has no optional
        // overload.
        root.addArg(new ArgConfig_neoforge(name, ArgType_neoforge.ID));
        return new CommandBuilder5_neoforge<>(root);
    }
}
