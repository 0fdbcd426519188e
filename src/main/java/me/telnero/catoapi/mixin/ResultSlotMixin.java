/*
 * Fires PlayerEvent.CRAFT_ITEM at the start of the crafting result slot's checkTakeAchievements,
 * passing the server player, the taken stack and the slot's crafting grid. A taker that is not a
 * ServerPlayer skips the event, so it is raised on the server side only.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.types.common.PlayerEvent;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ResultSlot.class)
public abstract class ResultSlotMixin {

    @Shadow private CraftingContainer craftSlots;
    @Shadow private Player player;

    @Inject(method = "checkTakeAchievements", at = @At("HEAD"))
    private void onCrafted(ItemStack stack, CallbackInfo ci) {
        if (this.player instanceof ServerPlayer serverPlayer) {
            PlayerEvent.CRAFT_ITEM.invoker().process(serverPlayer, stack, this.craftSlots);
        }
    }
}
