/* Stand-in for a Minecraft lightning bolt (the game cannot be had here): it lives a few ticks, then is gone. */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private int life = 2;

    public LightningBolt(Level level) {
        super("lightning_bolt", level);
    }

    public void tick() {
        --life;
    }
}
