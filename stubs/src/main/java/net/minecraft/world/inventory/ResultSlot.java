/* Stand-in for the crafting result slot (the game cannot be had here): taking from it crafts. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ResultSlot {
    private final CraftingContainer craftSlots;
    private final Player player;

    public ResultSlot(Player player, CraftingContainer craftSlots) {
        this.player = player;
        this.craftSlots = craftSlots;
    }

    public void onTake(Player player, ItemStack stack) {
        checkTakeAchievements(stack);
        for (int slot = 0; slot < craftSlots.getContainerSize(); slot++) {
            ItemStack input = craftSlots.getItem(slot);
            if (!input.isEmpty()) input.setCount(input.getCount() - 1);
        }
    }

    protected void checkTakeAchievements(ItemStack stack) {
    }
}
