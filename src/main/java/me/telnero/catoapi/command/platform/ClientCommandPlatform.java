package me.telnero.catoapi.command.platform;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

/**
 * Client-side version of CommandPlatform
 * Used for client commands, kept separate from CommandPlatform.
 */
public interface ClientCommandPlatform {

    /**
     * Register client commands
     *
     * @param commandBuilder callback
     */
    <S> void registerClientCommand(Consumer<CommandDispatcher<S>> commandBuilder);

}
