/* Stand-in for a tamable animal (the game cannot be had here): it has an owner once tamed. */
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Animal {
    private Player owner;

    public TamableAnimal(String name, Level level) {
        super(name, level);
    }

    public void tame(Player player) {
        this.owner = player;
    }

    public Player getOwner() {
        return owner;
    }
}
