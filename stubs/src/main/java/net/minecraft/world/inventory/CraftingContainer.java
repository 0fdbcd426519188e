/* Stand-in for the crafting grid's slots (the game cannot be had here). */
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
    int getWidth();

    int getHeight();
}
