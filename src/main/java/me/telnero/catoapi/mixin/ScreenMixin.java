/*
 * Fires ClientGuiEvent.INIT_SCREEN at the start of every Screen.init(int, int) call, and returns
 * before init's own body runs when a listener's result interrupts.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.client.ClientGuiEvent;

import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Screen.class)
public abstract class ScreenMixin {

    @Inject(method = "init(II)V", at = @At("HEAD"), cancellable = true)
    private void onInit(int width, int height, CallbackInfo ci) {
        // The double cast reaches the Screen instance the mixin is applied to, because the
        // compiler sees only ScreenMixin here.
        EventResult result = ClientGuiEvent.INIT_SCREEN.invoker().process((Screen) (Object) this);
        if (result.interrupts()) ci.cancel();
    }
}
