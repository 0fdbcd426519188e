/* Stand-in for Minecraft's container menu (the game cannot be had here): an open inventory screen's server side. */
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public final int containerId;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }
}
