/* Stand-in for farmland (the game cannot be had here): a living entity falling on it turns it to dirt. */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FarmBlock extends Block {
    public static final Block DIRT = new Block("minecraft:dirt");

    public FarmBlock(String id) {
        super(id);
    }

    public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, double fallDistance) {
        if (!level.isClientSide() && fallDistance > 0.5 && entity instanceof LivingEntity) {
            turnToDirt(entity, state, level, pos);
        }
    }

    public static void turnToDirt(Entity entity, BlockState state, Level level, BlockPos pos) {
        level.setBlock(pos, DIRT.defaultBlockState(), 3);
    }
}
