/*
 * Fires EntityEvent.ANIMAL_TAME with the animal and the taming player at the start of
 * TamableAnimal.tame. An interrupting result cancels the call, so none of tame's own body runs for
 * that player.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.common.EntityEvent;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TamableAnimal.class)
public abstract class TamableAnimalMixin {

    @Inject(method = "tame", at = @At("HEAD"), cancellable = true)
    private void onTame(Player player, CallbackInfo ci) {
        EventResult result = EntityEvent.ANIMAL_TAME.invoker().process((TamableAnimal) (Object) this, player);
        if (result.interrupts()) ci.cancel();
    }
}
