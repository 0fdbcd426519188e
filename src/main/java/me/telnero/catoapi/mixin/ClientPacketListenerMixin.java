/*
 * Wraps the client's handling of a respawn packet to fire a respawn event carrying both the player
 * object present before the handler runs and the one present after it.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.types.client.ClientPlayerEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundRespawnPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public abstract class ClientPacketListenerMixin {

    @Unique
    private LocalPlayer cato$oldPlayer;

    @Inject(method = "handleRespawn", at = @At("HEAD"))
    private void onHandleRespawnHead(ClientboundRespawnPacket packet, CallbackInfo ci) {
        // Captured before the handler body runs, so the event can pair it with whatever player
        // exists once the handler finishes.
        cato$oldPlayer = Minecraft.getInstance().player;
    }

    @Inject(method = "handleRespawn", at = @At("TAIL"))
    private void onHandleRespawnTail(ClientboundRespawnPacket packet, CallbackInfo ci) {
        LocalPlayer newPlayer = Minecraft.getInstance().player;
        ClientPlayerEvent.CLIENT_PLAYER_RESPAWN.invoker().process(cato$oldPlayer, newPlayer);
        // Cleared so the field does not hold on to the old player until the next respawn.
        cato$oldPlayer = null;
    }
}
