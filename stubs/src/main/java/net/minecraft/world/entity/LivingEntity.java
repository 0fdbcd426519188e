/* Stand-in for a Minecraft living entity (the game cannot be had here). */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(String name, Level level) {
        super(name, level);
    }

    public net.minecraft.world.InteractionHand getUsedItemHand() {
        return net.minecraft.world.InteractionHand.MAIN_HAND;
    }

    /** The pickup animation for a taken item; the stand-in has nothing to show. */
    public void take(Entity entity, int amount) {
    }
}
