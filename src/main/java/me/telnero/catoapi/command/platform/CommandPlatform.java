/*
 * Declares the hook a platform implements to pass its server-side Brigadier dispatcher to a
 * callback that adds commands.
 */
package me.telnero.catoapi.command.platform;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;

public interface CommandPlatform {

    /**
     * Register server commands
     *
     * @param commandBuilder callback
     */
    void registerCommand(Consumer<CommandDispatcher<CommandSourceStack>> commandBuilder);

}
