/*
 * Fires player events when a server player's container menu is initialised and when it is closed.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.types.common.PlayerEvent;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMenuMixin {

    /**
     * Runs after initMenu finishes, so listeners receive a menu that is already set up.
     */
    @Inject(method = "initMenu", at = @At("TAIL"))
    private void onOpenMenu(AbstractContainerMenu menu, CallbackInfo ci) {
        ServerPlayer player = (ServerPlayer) (Object) this;
        PlayerEvent.OPEN_MENU.invoker().process(player, menu);
    }

    @Inject(method = "doCloseContainer", at = @At("HEAD"))
    private void onCloseMenu(CallbackInfo ci) {
        // At the head of doCloseContainer the player's containerMenu is still the one being
        // closed; the null check skips the event when there is none.
        ServerPlayer player = (ServerPlayer) (Object) this;
        if (player.containerMenu != null) {
            PlayerEvent.CLOSE_MENU.invoker().process(player, player.containerMenu);
        }
    }
}
