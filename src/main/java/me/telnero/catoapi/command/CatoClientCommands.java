/*
 * Holds one static, replaceable client command platform and forwards registrations to it. create
 * returns a fresh builder for a root name. register passes a dispatcher callback straight to the
 * platform. setPlatform must come before any register call, because registrations made while no
 * platform is set are dropped, not queued.
 */
package me.telnero.catoapi.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import me.telnero.catoapi.command.builder.ClientCommandBuilder;
import me.telnero.catoapi.command.platform.ClientCommandPlatform;

/**
 * Entry point for registering client-side commands.
 * It acts as a facade/bridge to the platform-specific implementation set through {@link #setPlatform}.
 */
public class CatoClientCommands {
    /**
     * Shared by every caller. A later setPlatform replaces it, and setting null makes register do
     * nothing again.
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
     *
     * @param name  The root command name
     * @return A ClientCommandBuilder
     */
    public static ClientCommandBuilder create(String name) {
        return ClientCommandBuilder.create(name);
    }

    /**
     * Registers a client-side command into the brigadier CommandDispatcher.
     * Does nothing while no platform is set.
     *
     * @param commandBuilder The builder logic to register.
     */
    public static <S> void register(Consumer<CommandDispatcher<S>> commandBuilder) {
        // The callback is not stored here, so a registration made before setPlatform is lost
        // rather than replayed later.
        if (platform != null) {
            platform.registerClientCommand(commandBuilder);
        }
    }
}
