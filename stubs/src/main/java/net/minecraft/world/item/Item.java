/* Stand-in for a Minecraft item type (the game cannot be had here): its id. */
package net.minecraft.world.item;

public class Item {
    private final String id;

    public Item(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }

    /** Where a tooltip is built (the game's registries and map data; nothing here). */
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }
}
