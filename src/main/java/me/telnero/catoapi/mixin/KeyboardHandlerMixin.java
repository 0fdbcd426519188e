/*
 * Hooks the start of raw keyboard handling to offer each key event to listeners, which can stop
 * the game from processing it.
 */
package me.telnero.catoapi.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.client.ClientRawInputEvent;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardHandler.class)
public abstract class KeyboardHandlerMixin {

    @Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
    private void onKeyPress(long windowPointer, int action, KeyEvent keyEvent, CallbackInfo ci) {
        var client = Minecraft.getInstance();
        // Events for any window other than the game's main window pass through untouched.
        if (windowPointer != client.getWindow().handle()) return;

        String keyName = InputConstants.getKey(keyEvent).getName();
        EventResult result = ClientRawInputEvent.KEY_PRESSED.invoker()
                .process(client, keyEvent.key(), keyEvent.scancode(), action, keyEvent.modifiers(), keyName);

        // Cancelling at the head skips the whole vanilla keyPress body, so the game never acts on
        // that key event.
        if (result.interrupts()) ci.cancel();
    }
}
