/*
 * Wraps item pickup in two events: PICKUP_ITEM_PRE at the start of playerTouch, which can cancel
 * the whole touch, and PICKUP_ITEM_POST right after Player.take, once the pickup has happened.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.common.PlayerEvent;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemEntity.class)
public abstract class ItemEntityMixin {

    @Inject(method = "playerTouch", at = @At("HEAD"), cancellable = true)
    private void onPickupPre(Player player, CallbackInfo ci) {
        ItemEntity itemEntity = (ItemEntity) (Object) this;
        // Client-side touches return before the event, so PRE fires on the server only.
        if (itemEntity.level().isClientSide()) return;
        EventResult result = PlayerEvent.PICKUP_ITEM_PRE.invoker().process(player, itemEntity, itemEntity.getItem());
        if (result.interrupts()) ci.cancel();
    }

    /**
     * POST has no side check of its own; it runs wherever playerTouch reaches Player.take, and it
     * cannot be cancelled.
     */
    @Inject(method = "playerTouch", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/player/Player;take(Lnet/minecraft/world/entity/Entity;I)V",
            shift = At.Shift.AFTER))
    private void onPickupPost(Player player, CallbackInfo ci) {
        ItemEntity itemEntity = (ItemEntity) (Object) this;
        PlayerEvent.PICKUP_ITEM_POST.invoker().process(player, itemEntity, itemEntity.getItem());
    }
}
