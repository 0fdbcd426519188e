/* Stand-in for a Minecraft block state (the game cannot be had here): the block it is a state of. */
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public String toString() {
        return "Block{" + block + "}";
    }
}
