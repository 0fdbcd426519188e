/* Stand-in for a Minecraft explosion (the game cannot be had here): where it is, how strong, who caused it. */
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public interface Explosion {
    Entity getDirectSourceEntity();

    Vec3 center();

    float radius();
}
