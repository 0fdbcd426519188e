/*
 * Wraps the root CommandBuilder after a seventh argument is declared, carrying the seven argument
 * types so that executes only accepts an Executor7 whose parameters match them in order. Each
 * settings call forwards to the root and returns this, so calls keep chaining at this typed stage.
 * The permission, requirement and executor state lives only on the root; this object holds nothing
 * else.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Predicate;

import me.telnero.catoapi.permission.Permission;
import me.telnero.catoapi.permission.PermissionLevel;

import net.minecraft.commands.CommandSourceStack;

/**
 * 7-argument post-chain builder, the last stage: settings, the executor over the seven declared
 * types, and register, all forwarded to the root.
 */
public class CommandBuilder7<A1, A2, A3, A4, A5, A6, A7> {

    private final CommandBuilder root;

    public CommandBuilder7(CommandBuilder root) {
        this.root = root;
    }

    /**
     * Returns the shared root, for calls this typed stage does not offer.
     */
    public CommandBuilder getRoot() {
        return root;
    }

    public CommandBuilder7<A1, A2, A3, A4, A5, A6, A7> permissionLevel(int level) { root.permissionLevel(level); return this; }
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, A7> permissionLevel(PermissionLevel level) { root.permissionLevel(level); return this; }
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, A7> permission(int level) { root.permission(level); return this; }
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, A7> permission(PermissionLevel level) { root.permission(level); return this; }
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, A7> permission(Permission permission) { root.permission(permission); return this; }
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, A7> requires(Predicate<CommandSourceStack> predicate) { root.requires(predicate); return this; }

    /**
     * The executor is stored on the root through setExecutor, so it is the root's own register
     * that wires it up.
     */
    public CommandBuilder7<A1, A2, A3, A4, A5, A6, A7> executes(CommandExecutor.Executor7<A1, A2, A3, A4, A5, A6, A7> executor) {
        root.setExecutor(executor);
        return this;
    }

    public void register() {
        root.register();
    }
}
