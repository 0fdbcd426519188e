package me.telnero.catoapi.command.builder;

import static me.telnero.catoapi.command.builder.ArgConfig_neoforge.ArgType_neoforge.*;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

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
 * 2-argument NeoForge post-chain builder — arguments 1 and 2 are registered.
 *
 * @param <A1> NeoForge-native type of argument 1
 * @param <A2> NeoForge-native type of argument 2
 */
public class CommandBuilder2_neoforge<A1, A2> {

    private final CommandBuilder_neoforge root;

    public CommandBuilder2_neoforge(CommandBuilder_neoforge root) {
        this.root = root;
    }

    public CommandBuilder_neoforge getRoot() {
        return this.root;
    }

    public CommandBuilder2_neoforge<A1, A2> permissionLevel(int permissionLevel) {
        this.root.permissionLevel(permissionLevel);
        return this;
    }

    public CommandBuilder2_neoforge<A1, A2> permissionLevel(PermissionLevel_neoforge permissionLevel) {
        this.root.permissionLevel(permissionLevel);
        return this;
    }

    public CommandBuilder2_neoforge<A1, A2> permission(int level) {
        this.root.permission(level);
        return this;
    }

    public CommandBuilder2_neoforge<A1, A2> permission(PermissionLevel_neoforge permissionLevel) {
        this.root.permission(permissionLevel);
        return this;
    }

    public CommandBuilder2_neoforge<A1, A2> permission(Permission_neoforge permission) {
        this.root.permission(permission);
        return this;
    }

    public CommandBuilder2_neoforge<A1, A2> requires(Predicate<CommandSourceStack> requirement) {
        this.root.requires(requirement);
        return this;
    }

    public CommandBuilder2_neoforge<A1, A2> executes(CommandExecutor.Executor2<A1, A2> executor) {
        this.root.setExecutor(executor);
        return this;
    }

    public void register() { this.root.register(); }

    public CommandBuilder3_neoforge<A1, A2, ServerPlayer> playerArg(String name) {
        return this.playerArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, ServerPlayer> playerArg(String name, boolean optional) {
        this.root.addArg(new ArgConfig_neoforge(name, PLAYER, optional));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, Entity> entityArg(String name) {
        this.root.addArg(new ArgConfig_neoforge(name, ENTITY));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, Collection<ServerPlayer>> playersArg(String name) {
        this.root.addArg(new ArgConfig_neoforge(name, PLAYERS));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, Collection<Entity>> entitiesArg(String name) {
        this.root.addArg(new ArgConfig_neoforge(name, ENTITIES));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, BlockPos> blockPosArg(String name) {
        this.root.addArg(new ArgConfig_neoforge(name, BLOCK_POS));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, Vec3> vec3Arg(String name) {
        this.root.addArg(new ArgConfig_neoforge(name, VEC3));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, Integer> intArg(String name) {
        return this.intArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, Integer> intArg(String name, boolean optional) {
        this.root.addArg(new ArgConfig_neoforge(name, INT, optional));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, Long> longArg(String name) {
        return this.longArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, Long> longArg(String name, boolean optional) {
        this.root.addArg(new ArgConfig_neoforge(name, LONG, optional));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public <E extends Enum<E>> CommandBuilder3_neoforge<A1, A2, E> enumArg(String name, Class<E> enumClass) {
        return this.enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder3_neoforge<A1, A2, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        this.root.addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, Double> doubleArg(String name) {
        this.root.addArg(new ArgConfig_neoforge(name, DOUBLE));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, Float> floatArg(String name) {
        this.root.addArg(new ArgConfig_neoforge(name, FLOAT));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, Boolean> booleanArg(String name) {
        this.root.addArg(new ArgConfig_neoforge(name, BOOLEAN));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, String> stringArg(String name) {
        return this.stringArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, String> stringArg(String name, boolean optional) {
        this.root.addArg(new ArgConfig_neoforge(name, STRING, optional));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, STRING);
        configConsumer.accept(config);
        this.root.addArg(config);
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, String> greedyStringArg(String name) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, STRING);
        config.greedy();
        this.root.addArg(config);
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, String> wordStringArg(String name) {
        return this.wordStringArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, STRING, optional);
        config.word();
        this.root.addArg(config);
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, ItemInput> itemArg(String name) {
        return this.itemArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, ItemInput> itemArg(String name, boolean optional) {
        this.root.addArg(new ArgConfig_neoforge(name, ITEM, optional));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, ServerLevel> levelArg(String name) {
        return this.levelArg(name, false);
    }

    public CommandBuilder3_neoforge<A1, A2, ServerLevel> levelArg(String name, boolean optional) {
        this.root.addArg(new ArgConfig_neoforge(name, LEVEL, optional));
        return new CommandBuilder3_neoforge<>(this.root);
    }

    public CommandBuilder3_neoforge<A1, A2, Identifier> idArg(String name) {
        this.root.addArg(new ArgConfig_neoforge(name, ID));
        return new CommandBuilder3_neoforge<>(this.root);
    }

}
