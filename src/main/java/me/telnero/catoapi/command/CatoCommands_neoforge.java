/*
 * Holds one static, replaceable command platform and forwards CommandSourceStack dispatcher
 * callbacks to it. create returns a new CommandBuilder_neoforge for a root name. setPlatform must
 * come before register, because registrations made while the platform is null are dropped, not
 * queued.
 */
package me.telnero.catoapi.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import me.telnero.catoapi.command.builder.CommandBuilder_neoforge;
import me.telnero.catoapi.command.platform.CommandPlatform;

import net.minecraft.commands.CommandSourceStack;

/**
 * Entry point for registering standard Brigadier commands.
 * It acts as a facade/bridge to the platform-specific implementation set through {@link #setPlatform}.
 */
public class CatoCommands_neoforge {
    /**
     * Shared by every caller. Each setPlatform call replaces it, and null makes register a no-op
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
     */
    public static CommandBuilder_neoforge create(String name) {
        return CommandBuilder_neoforge.create(name);
    }

    /**
     * Registers a command into the brigadier CommandDispatcher.
     * Does nothing while no platform is set.
     *
     * @param commandBuilder The builder logic to register.
     */
    public static void register(Consumer<CommandDispatcher<CommandSourceStack>> commandBuilder) {
        // Nothing is kept when no platform is set, so an early registration is simply lost.
        if (platform != null) {
            platform.registerCommand(commandBuilder);
        }
    }
}
