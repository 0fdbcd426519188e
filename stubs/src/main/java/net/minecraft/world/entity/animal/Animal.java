/* Stand-in for a Minecraft animal (the game cannot be had here). */
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Animal extends LivingEntity {
    public Animal(String name, Level level) {
        super(name, level);
    }
}
