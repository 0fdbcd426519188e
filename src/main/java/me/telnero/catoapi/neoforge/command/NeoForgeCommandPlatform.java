/*
 * Registers each server command builder as its own NeoForge listener, which hands it the
 * CommandSourceStack dispatcher every time RegisterCommandsEvent fires.
 */
package me.telnero.catoapi.neoforge.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Consumer;

import me.telnero.catoapi.command.platform.CommandPlatform;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class NeoForgeCommandPlatform implements CommandPlatform {

    /**
     * A builder registered after the event has fired is not applied until the event fires again.
     */
    @Override
    public void registerCommand(Consumer<CommandDispatcher<CommandSourceStack>> commandBuilder) {
        // Defer registration to the RegisterCommandsEvent on the NeoForge event bus
        NeoForge.EVENT_BUS.addListener((RegisterCommandsEvent event) ->
            commandBuilder.accept(event.getDispatcher())
        );
    }
}
