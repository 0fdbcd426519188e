/*
 * Holds one static, replaceable client command platform and forwards registrations to it. create
 * returns a new ClientCommandBuilder_neoforge for a root name. register hands a dispatcher
 * callback to the platform. Call setPlatform before register, since registrations made while no
 * platform is set are dropped, not queued.
 */
package me.telnero.catoapi.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import me.telnero.catoapi.command.builder.ClientCommandBuilder_neoforge;
import me.telnero.catoapi.command.platform.ClientCommandPlatform;

/**
 * Entry point for registering client-side commands.
 * It acts as a facade/bridge to the platform-specific implementation set through {@link #setPlatform}.
 */
public class CatoClientCommands_neoforge {
    /**
     * Shared by all callers. A later setPlatform replaces it, and null disables registration
     * again.
     */
    private static ClientCommandPlatform platform;

    public static void setPlatform(ClientCommandPlatform clientPlatform) {
        platform = clientPlatform;
    }

    public static ClientCommandPlatform getPlatform() {
        return platform;
    }

    /**
     * Creates a builder for a client-side command.
     */
    public static ClientCommandBuilder_neoforge create(String name) {
        return ClientCommandBuilder_neoforge.create(name);
    }

    /**
     * Registers a client-side command into the brigadier CommandDispatcher.
     * Does nothing while no platform is set.
     *
     * @param commandBuilder The builder logic to register.
     */
    public static <S> void register(Consumer<CommandDispatcher<S>> commandBuilder) {
        // The callback is not kept, so any register call made before setPlatform is lost.
        if (platform != null) {
            platform.registerClientCommand(commandBuilder);
        }
    }
}
