/*
 * Fires BlockEvent.PLACE at the start of BlockItem.placeBlock, with the level, the clicked
 * position, the state about to be placed and the context's player. An interrupting result makes
 * placeBlock return false at once, so the vanilla placement code never runs; any other result lets
 * it continue unchanged.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.common.BlockEvent;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockItem.class)
public abstract class BlockItemMixin {

    @Inject(method = "placeBlock", at = @At("HEAD"), cancellable = true)
    private void onPlaceBlock(BlockPlaceContext context, BlockState state, CallbackInfoReturnable<Boolean> cir) {
        EventResult result = BlockEvent.PLACE.invoker()
                .process(context.getLevel(), context.getClickedPos(), state, context.getPlayer());
        if (result.interrupts()) cir.setReturnValue(false);
    }
}
