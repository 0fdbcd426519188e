/* Stand-in for Fabric API's FabricClientCommandSource (the loader cannot be had here): the source of a client command. */
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.commands.SharedSuggestionProvider;

public interface FabricClientCommandSource extends SharedSuggestionProvider {
}
