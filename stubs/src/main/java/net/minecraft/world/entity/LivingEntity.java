/* Stand-in for a Minecraft living entity (the game cannot be had here). */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(String name, Level level) {
        super(name, level);
    }
}
