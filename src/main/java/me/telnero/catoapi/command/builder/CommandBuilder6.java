/*
 * Holds the sixth stage of a typed, fluent command definition, with A1 to A6 recording the Java
 * types of the arguments declared so far. Every call forwards to the shared CommandBuilder root.
 * Settings return this stage unchanged. Each argument method appends one ArgConfig and returns a
 * new CommandBuilder7 on the same root, whose seventh type parameter is the parsed type of that
 * argument. Because the root keeps arguments in call order, positions in the executor match
 * positions on the command line.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;
import java.util.function.Predicate;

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
 * 第6个参数之后的构建器
 */
public class CommandBuilder6<A1, A2, A3, A4, A5, A6> {
    /**
     * Shared by all stages of one chain, so every stage object reads and changes the same
     * definition.
     */
    private final CommandBuilder root;
    
    public CommandBuilder6(CommandBuilder root) {
        this.root = root;
    }
    
    /**
     * Lets callers reach root settings that this stage does not wrap.
     */
    public CommandBuilder getRoot() { return root; }
    /**
     * This and the following setters delegate to the root and return this, so the chain keeps its
     * six argument types and can continue with more arguments or executes.
     */
    public CommandBuilder6<A1, A2, A3, A4, A5, A6> permissionLevel(int level) { root.permissionLevel(level); return this; }
    public CommandBuilder6<A1, A2, A3, A4, A5, A6> permissionLevel(PermissionLevel level) { root.permissionLevel(level); return this; }
    public CommandBuilder6<A1, A2, A3, A4, A5, A6> permission(int level) { root.permission(level); return this; }
    public CommandBuilder6<A1, A2, A3, A4, A5, A6> permission(PermissionLevel level) { root.permission(level); return this; }
    public CommandBuilder6<A1, A2, A3, A4, A5, A6> permission(Permission permission) { root.permission(permission); return this; }
    public CommandBuilder6<A1, A2, A3, A4, A5, A6> requires(Predicate<CommandSourceStack> predicate) { root.requires(predicate); return this; }
    /**
     * Only an Executor6 over A1 to A6 is accepted, so a handler set at this stage always receives
     * exactly the six declared argument types.
     */
    public CommandBuilder6<A1, A2, A3, A4, A5, A6> executes(CommandExecutor.Executor6<A1, A2, A3, A4, A5, A6> executor) { root.setExecutor(executor); return this; }
    /**
     * Delegates to the root, which holds the full argument list and options gathered by every
     * stage.
     */
    public void register() { root.register(); }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, ServerPlayer> playerArg(String name) {
        return playerArg(name, false);
    }
    
    /**
     * The flag is stored in the ArgConfig only; the one-argument overload passes false.
     */
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, ServerPlayer> playerArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYER, optional));
        return new CommandBuilder7<>(root);
    }
    
    /**
     * Always required, because only the two-argument ArgConfig constructor is used; playersArg,
     * entitiesArg, blockPosArg, vec3Arg, doubleArg, floatArg, booleanArg and idArg behave the same
     * way.
     */
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, Entity> entityArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITY));
        return new CommandBuilder7<>(root);
    }
    
    /**
     * A7 becomes a Collection of players rather than one player, matching a selector that can
     * yield several.
     */
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, java.util.Collection<ServerPlayer>> playersArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYERS));
        return new CommandBuilder7<>(root);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, java.util.Collection<Entity>> entitiesArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITIES));
        return new CommandBuilder7<>(root);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, BlockPos> blockPosArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.BLOCK_POS));
        return new CommandBuilder7<>(root);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, Vec3> vec3Arg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.VEC3));
        return new CommandBuilder7<>(root);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    /**
     * For example, with six arguments already declared, intArg("amount", true) makes Integer the
     * seventh type, and the next stage's executor takes it last.
     */
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new CommandBuilder7<>(root);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, Long> longArg(String name) {
        return longArg(name, false);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new CommandBuilder7<>(root);
    }
    
    public <E extends Enum<E>> CommandBuilder7<A1, A2, A3, A4, A5, A6, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    
    /**
     * ofEnum receives enumClass together with the name and flag; E fixes A7 to that enum type.
     */
    public <E extends Enum<E>> CommandBuilder7<A1, A2, A3, A4, A5, A6, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new CommandBuilder7<>(root);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, Double> doubleArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE));
        return new CommandBuilder7<>(root);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, Float> floatArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT));
        return new CommandBuilder7<>(root);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN));
        return new CommandBuilder7<>(root);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, String> stringArg(String name) {
        return stringArg(name, false);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new CommandBuilder7<>(root);
    }
    
    /**
     * The consumer runs before addArg, so the root only ever sees the finished config; if the
     * consumer throws, nothing is added and no next stage is returned.
     */
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7<>(root);
    }
    
    /**
     * Marks the string as greedy before it is added, and offers no optional variant.
     */
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder7<>(root);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }
    
    /**
     * Applies word to an optionally flagged string config before the root receives it.
     */
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder7<>(root);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ITEM, optional));
        return new CommandBuilder7<>(root);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }
    
    /**
     * A ServerLevel is the seventh type; the flag is stored the same way as for the other optional
     * arguments.
     */
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LEVEL, optional));
        return new CommandBuilder7<>(root);
    }
    
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, Identifier> idArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ID));
        return new CommandBuilder7<>(root);
    }
}
