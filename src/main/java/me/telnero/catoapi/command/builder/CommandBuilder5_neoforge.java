/*
 * Holds the fifth stage of a typed, fluent command definition for NeoForge, where A1 to A5 record
 * the Java types of the five arguments declared so far. All real state lives in the shared
 * CommandBuilder_neoforge root. Option methods forward to it and return this stage. Each argument
 * method appends one ArgConfig_neoforge to the root and returns a fresh CommandBuilder6_neoforge
 * that wraps the same root, with the new type added as A6. Arguments are therefore recorded in
 * call order, and the generic parameters let executes accept only an executor whose arity and
 * types match them.
 */
package me.telnero.catoapi.command.builder;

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
 * 第5个参数之后的构建器（NeoForge）
 */
public class CommandBuilder5_neoforge<A1, A2, A3, A4, A5> {
    /**
     * The only state of this stage, shared with every earlier and later stage of the chain, so a
     * call on any stage object, even one kept from before, changes the same command definition.
     */
    private final CommandBuilder_neoforge root;
    
    public CommandBuilder5_neoforge(CommandBuilder_neoforge root) {
        this.root = root;
    }
    
    /**
     * Exposes the shared root for settings this stage does not forward.
     */
    public CommandBuilder_neoforge getRoot() { return root; }
    /**
     * Like the other option setters here, forwards to the root and returns this same stage, so the
     * argument count and the A1 to A5 types stay unchanged.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> permissionLevel(int level) { root.permissionLevel(level); return this; }
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> permissionLevel(PermissionLevel_neoforge level) { root.permissionLevel(level); return this; }
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> permission(int level) { root.permission(level); return this; }
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> permission(PermissionLevel_neoforge level) { root.permission(level); return this; }
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> permission(Permission_neoforge permission) { root.permission(permission); return this; }
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> requires(Predicate<CommandSourceStack> predicate) { root.requires(predicate); return this; }
    /**
     * Only an Executor5 over A1 to A5 compiles here, which ties the handler's parameters to the
     * five declared arguments before it is passed to the root's setExecutor.
     */
    public CommandBuilder5_neoforge<A1, A2, A3, A4, A5> executes(CommandExecutor.Executor5<A1, A2, A3, A4, A5> executor) { root.setExecutor(executor); return this; }
    /**
     * Registration is done entirely by the root, so it covers every argument and option added
     * through any stage of this chain.
     */
    public void register() { root.register(); }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ServerPlayer> playerArg(String name) {
        return playerArg(name, false);
    }
    
    /**
     * The optional flag is only stored in the config; its effect depends on how the root builds
     * the command.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ServerPlayer> playerArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYER, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    /**
     * No optional overload exists here, so this always uses the two-argument constructor; the same
     * holds for playersArg, entitiesArg, blockPosArg, vec3Arg, doubleArg, floatArg, booleanArg and
     * idArg.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Entity> entityArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITY));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    /**
     * The added type is a Collection, so a later executor receives every matched player at once.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, java.util.Collection<ServerPlayer>> playersArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.PLAYERS));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, java.util.Collection<Entity>> entitiesArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ENTITIES));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, BlockPos> blockPosArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BLOCK_POS));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Vec3> vec3Arg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.VEC3));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    /**
     * Required by default; for example intArg("count") here yields a stage whose A6 is Integer, so
     * executes there takes an Executor6 with an Integer last.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Long> longArg(String name) {
        return longArg(name, false);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    public <E extends Enum<E>> CommandBuilder6_neoforge<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    
    /**
     * Built through the ofEnum factory because the config also needs enumClass; the signature ties
     * E to that class, so the next stage's A6 is that enum type.
     */
    public <E extends Enum<E>> CommandBuilder6_neoforge<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Float> floatArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> stringArg(String name) {
        return stringArg(name, false);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    /**
     * The consumer edits the config before it is added, so its settings are in place when the root
     * receives the argument; a null consumer throws NullPointerException, and an exception from
     * the consumer leaves the root unchanged.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    
    /**
     * greedy is applied before the config reaches the root, so the string mode is already set when
     * the argument is added.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> greedyStringArg(String name) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }
    
    /**
     * Same as the optional stringArg, except word is applied to the config before it is added.
     */
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder6_neoforge<>(root);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ITEM, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LEVEL, optional));
        return new CommandBuilder6_neoforge<>(root);
    }
    
    public CommandBuilder6_neoforge<A1, A2, A3, A4, A5, Identifier> idArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.ID));
        return new CommandBuilder6_neoforge<>(root);
    }
}
