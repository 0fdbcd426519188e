// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * The exp to drop is fixed here, unlike Bukkit, where the event extends BlockExpEvent and handlers
 * can change it with setExpToDrop.
 */
public class FurnaceExtractEvent extends Event {
    private final Player player;
    private final Block block;
    private final Material itemType;
    private final int itemAmount;
    private final int expToDrop;

    public FurnaceExtractEvent(Player player, Block block, Material itemType, int itemAmount, int expToDrop) {
        this.player = player;
        this.block = block;
        this.itemType = itemType;
        this.itemAmount = itemAmount;
        this.expToDrop = expToDrop;
    }

    public Player getPlayer() { return player; }

    public Block getBlock() { return block; }

    public Material getItemType() { return itemType; }

    public int getItemAmount() { return itemAmount; }

    public int getExpToDrop() { return expToDrop; }
}
