/*
 * Collects client command builders and replays them in registration order against the client
 * dispatcher each time NeoForge fires RegisterClientCommandsEvent.
 */
package me.telnero.catoapi.neoforge.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import me.telnero.catoapi.command.platform.ClientCommandPlatform;

import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.common.NeoForge;

public class NeoForgeClientCommandPlatform implements ClientCommandPlatform {

    /**
     * Builders are held with their source type erased. Nothing checks for duplicates, so a builder
     * registered twice is applied twice.
     */
    private final List<Consumer<CommandDispatcher<?>>> registered = new ArrayList<>();

    public NeoForgeClientCommandPlatform() {
        // Hooked in the constructor, so any builder added before the event fires is included.
        // Builders are applied again on every later firing.
        NeoForge.EVENT_BUS.addListener(this::onRegisterClientCommands);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <S> void registerClientCommand(Consumer<CommandDispatcher<S>> commandBuilder) {
        // Stored without its source type; applied to the client dispatcher in onRegisterClientCommands.
        registered.add((Consumer) commandBuilder);
    }

    private void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        for (Consumer<CommandDispatcher<?>> builder : registered) {
            builder.accept(event.getDispatcher());
        }
    }
}
