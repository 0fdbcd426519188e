/*
 * Fires PlayerEvent.PLAYER_ADVANCEMENT with the player and the advancement when award completes an
 * advancement.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.types.common.PlayerEvent;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerAdvancements.class)
public abstract class PlayerAdvancementsMixin {

    @Shadow private ServerPlayer player;

    @Inject(method = "award", at = @At("RETURN"))
    private void onAward(AdvancementHolder advancement, String criterion, CallbackInfoReturnable<Boolean> cir) {
        PlayerAdvancements advancements = (PlayerAdvancements) (Object) this;
        // award returned true only if it granted the criterion; requiring the progress to be done
        // as well means partial progress on a multi-criterion advancement raises nothing, and only
        // the grant that completes it does.
        if (cir.getReturnValue() && advancements.getOrStartProgress(advancement).isDone()) {
            PlayerEvent.PLAYER_ADVANCEMENT.invoker().process(this.player, advancement);
        }
    }
}
