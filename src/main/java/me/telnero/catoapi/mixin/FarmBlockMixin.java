/*
 * Lets listeners stop farmland from being trampled: InteractionEvent.FARMLAND_TRAMPLE fires just
 * before FarmBlock.fallOn calls turnToDirt, so only falls that reach that call raise it.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.common.InteractionEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FarmBlock.class)
public abstract class FarmBlockMixin {

    @Inject(method = "fallOn", cancellable = true, at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/block/FarmBlock;turnToDirt(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;)V"))
    private void onTrample(Level level, BlockState state, BlockPos pos, Entity entity, double fallDistance, CallbackInfo ci) {
        // The event gets the fall distance narrowed to float, plus the entity that landed.
        EventResult result = InteractionEvent.FARMLAND_TRAMPLE.invoker().process(level, pos, state, (float) fallDistance, entity);
        // Cancelling returns from fallOn here, skipping turnToDirt and anything after it in the
        // method.
        if (result.interrupts()) ci.cancel();
    }
}
