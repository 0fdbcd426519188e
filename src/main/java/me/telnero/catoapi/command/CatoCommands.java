/*
 * Holds one static, replaceable command platform and forwards registrations for CommandSourceStack
 * dispatchers to it. create returns a fresh CommandBuilder for a root name. register hands a
 * dispatcher callback straight to the platform. setPlatform must be called first, because
 * registrations made while the platform is null are dropped, not queued.
 */
package me.telnero.catoapi.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import me.telnero.catoapi.command.builder.CommandBuilder;
import me.telnero.catoapi.command.platform.CommandPlatform;

import net.minecraft.commands.CommandSourceStack;

/**
 * Entry point for registering standard Brigadier commands.
 * It acts as a facade/bridge to the platform-specific implementation set through {@link #setPlatform}.
 */
public class CatoCommands {
    /**
     * Shared by every caller. Replaced by each setPlatform call, and null turns registration off
     * again.
     */
    private static CommandPlatform platform;

    public static void setPlatform(CommandPlatform cmdPlatform) {
        platform = cmdPlatform;
    }

    public static CommandPlatform getPlatform() {
        return platform;
    }

    /**
     * Creates a builder for a command.
     *
     * @param name  The root command name
     * @return A Cato's CommandBuilder
     */
    public static CommandBuilder create(String name) {
        return CommandBuilder.create(name);
    }

    /**
     * Registers a command into the brigadier CommandDispatcher.
     * Does nothing while no platform is set.
     *
     * @param commandBuilder The builder logic to register.
     */
    public static void register(Consumer<CommandDispatcher<CommandSourceStack>> commandBuilder) {
        // The callback is not stored, so a register call made before setPlatform never reaches any
        // dispatcher.
        if (platform != null) {
            platform.registerCommand(commandBuilder);
        }
    }
}
