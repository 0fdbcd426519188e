/* Stand-in for a Minecraft player (the game cannot be had here). */
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public Player(String name, Level level) {
        super(name, level);
    }

    /** The menu the player has open. */
    public net.minecraft.world.inventory.AbstractContainerMenu containerMenu;
}
