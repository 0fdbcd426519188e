package me.telnero.catoapi.fabric.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import me.telnero.catoapi.command.platform.ClientCommandPlatform;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;

/**
 * Fabric implementation of ClientCommandPlatform.
 * Uses Fabric API's ClientCommandRegistrationCallback event.
 *
 * <p>Registered builders are kept in a list and replayed inside the
 * callback, each receiving the dispatcher supplied by the Fabric event
 * cast to {@code CommandDispatcher<S>}.
 */
public class FabricClientCommandPlatform implements ClientCommandPlatform {

    private final List<Consumer<CommandDispatcher<?>>> registered = new ArrayList<>();

    public FabricClientCommandPlatform() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            for (Consumer<CommandDispatcher<?>> builder : registered) {
                builder.accept(dispatcher);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public <S> void registerClientCommand(Consumer<CommandDispatcher<S>> commandBuilder) {
        registered.add(dispatcher -> commandBuilder.accept((CommandDispatcher<S>) dispatcher));
    }
}
