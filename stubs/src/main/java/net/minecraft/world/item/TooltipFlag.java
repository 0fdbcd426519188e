/* Stand-in for Minecraft's tooltip flag (the game cannot be had here): normal or advanced tooltips. */
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;
    TooltipFlag ADVANCED = () -> true;

    boolean isAdvanced();
}
