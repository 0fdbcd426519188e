// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.event.block;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.Cancellable;

/**
 * The yield is final here with no setter, unlike Bukkit, where handlers can change it with
 * setYield.
 */
public class BlockExplodeEvent extends Event implements Cancellable {
    private boolean cancelled;
    private final Block block;
    private final List<Block> blockList;
    private final float yield;

    public BlockExplodeEvent(Block block, List<Block> blockList, float yield) {
        this.block = block;
        this.blockList = blockList;
        this.yield = yield;
    }

    public Block getBlock() { return block; }

    public List<Block> getBlockList() { return blockList; }

    public float getYield() { return yield; }

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
