/*
 * Second link of the server command chain, reached once one argument is declared: it carries A1
 * only as a type parameter and holds nothing but the shared root CommandBuilder. Its settings
 * methods forward to the root and return this stage so A1 is kept, executes stores an
 * Executor1<A1> on the root, and register hands off to the root's register. Each argument factory
 * appends one ArgConfig to the root's list and returns a CommandBuilder2 whose second type matches
 * what the root's getValueFromContext reads for that kind. Several stage objects may exist for one
 * root, and all of them write to the same list and fields.
 */
package me.telnero.catoapi.command.builder;

import static me.telnero.catoapi.command.builder.ArgConfig.ArgType.*;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.permission.PermissionLevel;
import me.telnero.catoapi.permission.Permission;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * 1-argument post-chain builder — argument 1 is registered.
 *
 * @param <A1> type of argument 1
 */
public class CommandBuilder1<A1> {

    /**
     * The only state; the argument list, executor and permission settings all live on this root,
     * so a stage object can be dropped after each call.
     */
    private final CommandBuilder root;

    public CommandBuilder1(CommandBuilder root) {
        this.root = root;
    }

    public CommandBuilder getRoot() {
        return this.root;
    }

    /**
     * Settings made at this stage still apply to the root literal, not to the argument node.
     */
    public CommandBuilder1<A1> permissionLevel(int permissionLevel) {
        this.root.permissionLevel(permissionLevel);
        return this;
    }

    public CommandBuilder1<A1> permissionLevel(PermissionLevel permissionLevel) {
        this.root.permissionLevel(permissionLevel);
        return this;
    }

    /**
     * Same as permissionLevel(int); whichever level setter runs last decides.
     */
    public CommandBuilder1<A1> permission(int level) {
        this.root.permission(level);
        return this;
    }

    public CommandBuilder1<A1> permission(PermissionLevel permissionLevel) {
        this.root.permission(permissionLevel);
        return this;
    }

    public CommandBuilder1<A1> permission(Permission permission) {
        this.root.permission(permission);
        return this;
    }

    /**
     * Replaces any requirement set earlier on the root.
     */
    public CommandBuilder1<A1> requires(Predicate<CommandSourceStack> requirement) {
        this.root.requires(requirement);
        return this;
    }

    /**
     * A later stage's executes replaces this executor, since the root keeps only one.
     */
    public CommandBuilder1<A1> executes(CommandExecutor.Executor1<A1> executor) {
        this.root.setExecutor(executor);
        return this;
    }

    public void register() { this.root.register(); }

    public CommandBuilder2<A1, ServerPlayer> playerArg(String name) {
        return this.playerArg(name, false);
    }

    /**
     * With optional set, the first argument's node also runs the executor with A1 alone.
     */
    public CommandBuilder2<A1, ServerPlayer> playerArg(String name, boolean optional) {
        this.root.addArg(new ArgConfig(name, PLAYER, optional));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, Entity> entityArg(String name) {
        // No optional flag is passed here, unlike playerArg.
        this.root.addArg(new ArgConfig(name, ENTITY));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, Collection<ServerPlayer>> playersArg(String name) {
        this.root.addArg(new ArgConfig(name, PLAYERS));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, Collection<Entity>> entitiesArg(String name) {
        this.root.addArg(new ArgConfig(name, ENTITIES));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, BlockPos> blockPosArg(String name) {
        this.root.addArg(new ArgConfig(name, BLOCK_POS));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, Vec3> vec3Arg(String name) {
        this.root.addArg(new ArgConfig(name, VEC3));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, Integer> intArg(String name) {
        return this.intArg(name, false);
    }

    public CommandBuilder2<A1, Integer> intArg(String name, boolean optional) {
        this.root.addArg(new ArgConfig(name, INT, optional));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, Long> longArg(String name) {
        return this.longArg(name, false);
    }

    public CommandBuilder2<A1, Long> longArg(String name, boolean optional) {
        this.root.addArg(new ArgConfig(name, LONG, optional));
        return new CommandBuilder2<>(this.root);
    }

    public <E extends Enum<E>> CommandBuilder2<A1, E> enumArg(String name, Class<E> enumClass) {
        return this.enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder2<A1, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // Enum specs are built by ArgConfig.ofEnum, which gets the class so the value can be typed
        // as E.
        this.root.addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, Double> doubleArg(String name) {
        this.root.addArg(new ArgConfig(name, DOUBLE));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, Float> floatArg(String name) {
        this.root.addArg(new ArgConfig(name, FLOAT));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, Boolean> booleanArg(String name) {
        this.root.addArg(new ArgConfig(name, BOOLEAN));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, String> stringArg(String name) {
        return this.stringArg(name, false);
    }

    public CommandBuilder2<A1, String> stringArg(String name, boolean optional) {
        this.root.addArg(new ArgConfig(name, STRING, optional));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        // The consumer edits the config before it reaches the root's list.
        ArgConfig config = new ArgConfig(name, STRING);
        configConsumer.accept(config);
        this.root.addArg(config);
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, String> greedyStringArg(String name) {
        // greedy() is set on a fresh STRING config; this factory has no optional overload.
        ArgConfig config = new ArgConfig(name, STRING);
        config.greedy();
        this.root.addArg(config);
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, String> wordStringArg(String name) {
        return this.wordStringArg(name, false);
    }

    public CommandBuilder2<A1, String> wordStringArg(String name, boolean optional) {
        // The optional flag and word() both go on the same config.
        ArgConfig config = new ArgConfig(name, STRING, optional);
        config.word();
        this.root.addArg(config);
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, ItemInput> itemArg(String name) {
        return this.itemArg(name, false);
    }

    public CommandBuilder2<A1, ItemInput> itemArg(String name, boolean optional) {
        this.root.addArg(new ArgConfig(name, ITEM, optional));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, ServerLevel> levelArg(String name) {
        return this.levelArg(name, false);
    }

    public CommandBuilder2<A1, ServerLevel> levelArg(String name, boolean optional) {
        this.root.addArg(new ArgConfig(name, LEVEL, optional));
        return new CommandBuilder2<>(this.root);
    }

    public CommandBuilder2<A1, Identifier> idArg(String name) {
        // IdentifierArgument parses the text, so the second value arrives as an Identifier.
        this.root.addArg(new ArgConfig(name, ID));
        return new CommandBuilder2<>(this.root);
    }

}
