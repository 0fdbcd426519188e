/*
 * Forwards server command registration to Fabric's command registration event.
 */
package me.telnero.catoapi.fabric.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import me.telnero.catoapi.command.platform.CommandPlatform;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;

/**
 * Fabric implementation of CommandPlatform.
 * Uses Fabric API's CommandRegistrationCallback event.
 */
public class FabricCommandPlatform implements CommandPlatform {

    @Override
    public void registerCommand(Consumer<CommandDispatcher<CommandSourceStack>> commandBuilder) {
        // Each call adds a separate Fabric listener, so the builder runs every time the event
        // fires, receiving that run's dispatcher; registering a builder twice runs it twice.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            commandBuilder.accept(dispatcher);
        });
    }
}
