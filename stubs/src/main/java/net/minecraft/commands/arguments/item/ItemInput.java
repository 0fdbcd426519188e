/* Stand-in for Minecraft's ItemInput (the game cannot be had here): the item a command names. */
package net.minecraft.commands.arguments.item;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;

public class ItemInput {
    private final Identifier item;

    public ItemInput(Identifier item) {
        this.item = item;
    }

    public String serialize(HolderLookup.Provider registries) {
        return item.toString();
    }
}
