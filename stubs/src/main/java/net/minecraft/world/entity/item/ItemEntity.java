/* Stand-in for a dropped item in the world (the game cannot be had here). */
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super("item", level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    /** A player touching the item picks it up. */
    public void playerTouch(net.minecraft.world.entity.player.Player player) {
        if (level().isClientSide() || item.isEmpty()) return;
        int count = item.getCount();
        player.take(this, count);
        setRemoved(RemovalReason.DISCARDED);
    }
}
