/* Stand-in for a furnace's result slot (the game cannot be had here): taking from it counts as smelting. */
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FurnaceResultSlot {
    private final Player player;

    public FurnaceResultSlot(Player player) {
        this.player = player;
    }

    public void onTake(Player player, ItemStack stack) {
        checkTakeAchievements(stack);
    }

    protected void checkTakeAchievements(ItemStack stack) {
    }
}
