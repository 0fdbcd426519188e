/*
 * Raises ClientRawInputEvent for scrolls and mouse button presses at the entry of MouseHandler's
 * callbacks, with the cursor position the handler holds. Scroll and PRE click can cancel the
 * vanilla handling; POST click fires after onButton finishes.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.client.ClientRawInputEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.input.MouseButtonInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {

    /**
     * Mirror the handler's cursor position, which is passed to listeners as the event coordinates.
     */
    @Shadow private double xpos;
    @Shadow private double ypos;

    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void onScroll(long windowPointer, double xOffset, double yOffset, CallbackInfo ci) {
        var client = Minecraft.getInstance();
        // Callbacks for any other window are left alone.
        if (windowPointer != client.getWindow().handle()) return;

        EventResult result = ClientRawInputEvent.MOUSE_SCROLLED.invoker()
                .process(client, this.xpos, this.ypos, xOffset, yOffset);
        if (result.interrupts()) ci.cancel();
    }

    @Inject(method = "onButton", at = @At("HEAD"), cancellable = true)
    private void onButtonHead(long windowPointer, MouseButtonInfo buttonInfo, int action, CallbackInfo ci) {
        var client = Minecraft.getInstance();
        // Only action 1, the GLFW press action, is reported; releases pass through untouched.
        if (windowPointer != client.getWindow().handle() || action != 1) return;

        EventResult result = ClientRawInputEvent.MOUSE_CLICKED_PRE.invoker()
                .process(client, this.xpos, this.ypos, buttonInfo.button());
        // Cancelling here returns before TAIL, so a cancelled press gets no POST event.
        if (result.interrupts()) ci.cancel();
    }

    @Inject(method = "onButton", at = @At("TAIL"))
    private void onButtonTail(long windowPointer, MouseButtonInfo buttonInfo, int action, CallbackInfo ci) {
        var client = Minecraft.getInstance();
        if (windowPointer != client.getWindow().handle() || action != 1) return;

        // POST cannot cancel, and any result it returns is ignored.
        ClientRawInputEvent.MOUSE_CLICKED_POST.invoker()
                .process(client, this.xpos, this.ypos, buttonInfo.button());
    }
}
