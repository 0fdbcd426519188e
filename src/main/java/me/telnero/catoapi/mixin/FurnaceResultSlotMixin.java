/*
 * Fires PlayerEvent.SMELT_ITEM with the player and the taken stack at the start of the furnace
 * output slot's checkTakeAchievements. Only a ServerPlayer triggers it; for any other player the
 * hook does nothing, so listeners run on the server side only.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.types.common.PlayerEvent;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.FurnaceResultSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FurnaceResultSlot.class)
public abstract class FurnaceResultSlotMixin {

    @Shadow private Player player;

    @Inject(method = "checkTakeAchievements", at = @At("HEAD"))
    private void onSmelted(ItemStack stack, CallbackInfo ci) {
        if (this.player instanceof ServerPlayer serverPlayer) {
            PlayerEvent.SMELT_ITEM.invoker().process(serverPlayer, stack);
        }
    }
}
