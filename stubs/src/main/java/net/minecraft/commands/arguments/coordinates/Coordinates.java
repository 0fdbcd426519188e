/* Stand-in for Minecraft's Coordinates (the game cannot be had here): a position typed in a command, maybe relative. */
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public interface Coordinates {
    Vec3 getPosition(CommandSourceStack source);

    BlockPos getBlockPos(CommandSourceStack source);
}
