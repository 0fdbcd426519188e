/*
 * Bridges Fabric client callbacks into CatoAPI's client event types, plus the common player tick
 * events for the local player. init fires the client setup event immediately, then registers one
 * Fabric listener per bridged event. Each listener forwards its arguments to the matching CatoAPI
 * invoker. None of these listeners returns a value to Fabric, so no client handler can cancel
 * anything here.
 */
package me.telnero.catoapi.fabric.event;

import me.telnero.catoapi.event.platform.EventPlatform;
import me.telnero.catoapi.event.types.client.ClientChatEvent;
import me.telnero.catoapi.event.types.client.ClientGuiEvent;
import me.telnero.catoapi.event.types.client.ClientLifecycleEvent;
import me.telnero.catoapi.event.types.client.ClientPlayerEvent;
import me.telnero.catoapi.event.types.client.ClientSystemMessageEvent;
import me.telnero.catoapi.event.types.client.ClientTickEvent;
import me.telnero.catoapi.event.types.client.ClientTooltipEvent;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;

public class FabricClientEventPlatform implements EventPlatform {
    @Override
    public void init() {

        // Fired synchronously inside init, so handlers must already be registered on
        // ClientLifecycleEvent.CLIENT_SETUP before init runs to receive it.
        ClientLifecycleEvent.CLIENT_SETUP.invoker().process(Minecraft.getInstance());

        ClientSendMessageEvents.CHAT.register(message -> ClientChatEvent.SEND.invoker().process(message));


        // Only the chat parameters and message are forwarded, in that order; the signed message,
        // sender profile and reception timestamp are dropped.
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> ClientChatEvent.RECEIVED.invoker().process(params , message));
        // The overlay flag is dropped, so action-bar and chat-area game messages reach handlers
        // alike.
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> ClientSystemMessageEvent.RECEIVED.invoker().process(message));

        // The HUD element is appended last under the catoapi:render_hud id, so RENDER_HUD handlers
        // draw after the HUD elements registered before it.
        HudElementRegistry.addLast(net.minecraft.resources.Identifier.fromNamespaceAndPath("catoapi", "render_hud"), (graphics, tickDelta) -> ClientGuiEvent.RENDER_HUD.invoker().process(graphics, tickDelta));

        ClientLifecycleEvents.CLIENT_STARTED.register(client -> ClientLifecycleEvent.CLIENT_STARTED.invoker().process(client));
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> ClientLifecycleEvent.CLIENT_STOPPING.invoker().process(client));

        // The player event fires only when a local player exists at that moment; otherwise the
        // join is ignored.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (client.player != null) {
                ClientPlayerEvent.CLIENT_PLAYER_JOIN.invoker().process(client.player);
            }
        });
        // Same guard as join: with no local player, PLAYER_QUIT is not fired.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            if (client.player != null) {
                ClientPlayerEvent.CLIENT_PLAYER_QUIT.invoker().process(client.player);
            }
        });

        // Client ticks reuse the common TickEvent player events with the local player, nested
        // inside the client ones: CLIENT_PRE then PLAYER_PRE at the start, PLAYER_POST then
        // CLIENT_POST at the end.
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            ClientTickEvent.CLIENT_PRE.invoker().process(client);
            if (client.player != null) {
                me.telnero.catoapi.event.types.common.TickEvent.PLAYER_PRE.invoker().process(client.player);
            }
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.player != null) {
                me.telnero.catoapi.event.types.common.TickEvent.PLAYER_POST.invoker().process(client.player);
            }
            ClientTickEvent.CLIENT_POST.invoker().process(client);
        });

        ClientTickEvents.START_LEVEL_TICK.register(level -> ClientTickEvent.CLIENT_LEVEL_PRE.invoker().process(level));
        ClientTickEvents.END_LEVEL_TICK.register(level -> ClientTickEvent.CLIENT_LEVEL_POST.invoker().process(level));

        // The tooltip context and flag are not forwarded; handlers receive the stack and the line
        // list Fabric passes in.
        net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback.EVENT.register((stack, context, tooltipFlag, lines) ->
                ClientTooltipEvent.ITEM.invoker().process(stack, lines)
        );
    }
}
