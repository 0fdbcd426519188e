/*
 * Client-side event bridge. init fires the setup and started lifecycle events at once, then adds
 * listeners on the NeoForge game bus that forward each client event to its CatoAPI invoker. The
 * chat listeners cancel the NeoForge event when the CatoAPI result interrupts; the tooltip, HUD,
 * join/quit and tick events are forwarded without a result. Each call to init adds another full
 * set of listeners, so events would be forwarded once per call.
 */
package me.telnero.catoapi.neoforge.event;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.platform.EventPlatform;
import me.telnero.catoapi.event.types.client.ClientGuiEvent;
import me.telnero.catoapi.event.types.client.ClientLifecycleEvent;
import me.telnero.catoapi.event.types.client.ClientPlayerEvent;
import me.telnero.catoapi.event.types.client.ClientSystemMessageEvent;
import me.telnero.catoapi.event.types.client.ClientTooltipEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.neoforge.client.event.ClientChatEvent;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.GameShuttingDownEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class NeoForgeClientEventPlatform implements EventPlatform {

    @Override
    public void init() {
        // Fire one-shot lifecycle events immediately
        Minecraft clientInstance = Minecraft.getInstance();
        // Setup and started fire back to back during init with the same client instance, not at
        // two separate points in startup.
        ClientLifecycleEvent.CLIENT_SETUP.invoker().process(clientInstance);
        ClientLifecycleEvent.CLIENT_STARTED.invoker().process(clientInstance);

        // Client stopping
        NeoForge.EVENT_BUS.addListener((GameShuttingDownEvent.class), event ->
                ClientLifecycleEvent.CLIENT_STOPPING.invoker().process(Minecraft.getInstance()));

        // Chat send — cancellable via setCanceled
        NeoForge.EVENT_BUS.addListener((ClientChatEvent event) -> {
            // Fully qualified because the NeoForge ClientChatEvent is imported under the same
            // simple name.
            EventResult result = me.telnero.catoapi.event.types.client.ClientChatEvent.SEND.invoker()
                    .process(event.getMessage());
            // Only an interrupting result acts, and it only ever cancels. A non-interrupting
            // result never clears a cancel set by another listener.
            if (result.interrupts()) event.setCanceled(true);
        });

        // Chat received
        NeoForge.EVENT_BUS.addListener((ClientChatReceivedEvent event) -> {
            // System messages go to ClientSystemMessageEvent with the message alone. Player chat
            // goes to ClientChatEvent.RECEIVED together with its bound chat type.
            if (event.isSystem()) {
                EventResult result = ClientSystemMessageEvent.RECEIVED.invoker()
                        .process(event.getMessage());
                if (result.interrupts()) event.setCanceled(true);
            } else {
                EventResult result = me.telnero.catoapi.event.types.client.ClientChatEvent.RECEIVED.invoker()
                        .process(event.getBoundChatType(), event.getMessage());
                if (result.interrupts()) event.setCanceled(true);
            }
        });

        // Item tooltip
        NeoForge.EVENT_BUS.addListener((ItemTooltipEvent event) ->
                ClientTooltipEvent.ITEM.invoker().process(event.getItemStack(), event.getToolTip()));

        // HUD render, after the game's own HUD
        NeoForge.EVENT_BUS.addListener((RenderGuiEvent.Post event) ->
                ClientGuiEvent.RENDER_HUD.invoker().process(event.getGuiGraphics(), event.getPartialTick()));

        // Player join / quit — filter to LocalPlayer
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingIn event) -> {
            // The pattern match also rejects null, so a login without a LocalPlayer fires no join
            // event.
            if (event.getPlayer() instanceof LocalPlayer localPlayer)
                ClientPlayerEvent.CLIENT_PLAYER_JOIN.invoker().process(localPlayer);
        });

        // Same filter on logout: a missing or non-local player fires no quit event.
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> {
            if (event.getPlayer() instanceof LocalPlayer localPlayer)
                ClientPlayerEvent.CLIENT_PLAYER_QUIT.invoker().process(localPlayer);
        });

        // Client tick
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Pre event) -> {
            // Fetched from the singleton on every tick rather than captured from init.
            Minecraft client = Minecraft.getInstance();
            me.telnero.catoapi.event.types.client.ClientTickEvent.CLIENT_PRE.invoker().process(client);
        });
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post event) -> {
            Minecraft client = Minecraft.getInstance();
            me.telnero.catoapi.event.types.client.ClientTickEvent.CLIENT_POST.invoker().process(client);
        });

        // Client level tick — pattern-match to ClientLevel
        NeoForge.EVENT_BUS.addListener((LevelTickEvent.Pre event) -> {
            // Client and server levels both tick through LevelTickEvent. Only ClientLevel reaches
            // the client events here; ServerLevel ticks are forwarded by NeoForgeEventPlatform.
            if (event.getLevel() instanceof ClientLevel clientLevel)
                me.telnero.catoapi.event.types.client.ClientTickEvent.CLIENT_LEVEL_PRE.invoker().process(clientLevel);
        });
        NeoForge.EVENT_BUS.addListener((LevelTickEvent.Post event) -> {
            if (event.getLevel() instanceof ClientLevel clientLevel)
                me.telnero.catoapi.event.types.client.ClientTickEvent.CLIENT_LEVEL_POST.invoker().process(clientLevel);
        });
    }
}
