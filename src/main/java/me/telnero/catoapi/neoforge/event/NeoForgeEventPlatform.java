/*
 * Common event bridge. init fires LifecycleEvent.SETUP at once, then adds listeners on the
 * NeoForge game bus that translate NeoForge events into their CatoAPI counterparts. The
 * block-break, chat, death, hurt, interaction and attack listeners cancel the NeoForge event when
 * the CatoAPI result interrupts; the lifecycle, level, player and tick listeners only forward.
 * Level and player listeners pattern-match to ServerLevel or ServerPlayer, so other instances are
 * dropped, and client level ticks are left to NeoForgeClientEventPlatform. Each init call adds
 * another full set of listeners.
 */
package me.telnero.catoapi.neoforge.event;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.platform.EventPlatform;
import me.telnero.catoapi.event.types.common.BlockEvent;
import me.telnero.catoapi.event.types.common.ChatEvent;
import me.telnero.catoapi.event.types.common.EntityEvent;
import me.telnero.catoapi.event.types.common.InteractionEvent;
import me.telnero.catoapi.event.types.common.LifecycleEvent;
import me.telnero.catoapi.event.types.common.TickEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class NeoForgeEventPlatform implements EventPlatform {

    @Override
    public void init() {
        // Fire setup immediately (one-shot)
        LifecycleEvent.SETUP.invoker().process();

        // Block break
        NeoForge.EVENT_BUS.addListener((BreakBlockEvent event) -> {
            // A break by a null or non-ServerPlayer player fires no BREAK event and is never
            // cancelled here.
            if (event.getPlayer() instanceof ServerPlayer serverPlayer) {
                // The event's level is narrowed to Level, the type BREAK takes.
                EventResult result = BlockEvent.BREAK.invoker().process(
                        (Level) event.getLevel(), event.getPos(), event.getState(), serverPlayer);
                // setCanceled is only ever given true, so a non-interrupting result leaves an
                // earlier cancel by another listener in place. The same holds for every cancelling
                // listener below.
                if (result.interrupts()) event.setCanceled(true);
            }
        });

        // Chat received
        NeoForge.EVENT_BUS.addListener((ServerChatEvent event) -> {
            // Passes the ServerPlayer and the message component. An interrupting result cancels
            // the chat event.
            EventResult result = ChatEvent.RECEIVED.invoker().process(event.getPlayer(), event.getMessage());
            if (result.interrupts()) event.setCanceled(true);
        });

        // Entity death
        NeoForge.EVENT_BUS.addListener((LivingDeathEvent event) -> {
            // No side or entity-type filter is applied, unlike the level and player listeners
            // further down.
            EventResult result = EntityEvent.LIVING_DEATH.invoker().process(event.getEntity(), event.getSource());
            if (result.interrupts()) event.setCanceled(true);
        });

        // Entity hurt
        NeoForge.EVENT_BUS.addListener((LivingIncomingDamageEvent event) -> {
            // The amount is the value the event holds when this listener runs. An interrupt
            // cancels the whole damage event rather than changing the amount.
            EventResult result = EntityEvent.LIVING_HURT.invoker().process(
                    event.getEntity(), event.getSource(), event.getAmount());
            if (result.interrupts()) event.setCanceled(true);
        });

        // Player interactions
        NeoForge.EVENT_BUS.addListener((PlayerInteractEvent.RightClickBlock event) -> {
            // The interaction listeners pass getEntity() with no ServerPlayer filter, so they
            // forward on whichever side NeoForge posts them.
            EventResult result = InteractionEvent.RIGHT_CLICK_BLOCK.invoker().process(
                    event.getEntity(), event.getHand(), event.getPos(), event.getFace());
            if (result.interrupts()) event.setCanceled(true);
        });

        // Same arguments as the right-click case, routed to LEFT_CLICK_BLOCK.
        NeoForge.EVENT_BUS.addListener((PlayerInteractEvent.LeftClickBlock event) -> {
            EventResult result = InteractionEvent.LEFT_CLICK_BLOCK.invoker().process(
                    event.getEntity(), event.getHand(), event.getPos(), event.getFace());
            if (result.interrupts()) event.setCanceled(true);
        });

        // There is no position or face here, so only the player and hand are passed.
        NeoForge.EVENT_BUS.addListener((PlayerInteractEvent.RightClickItem event) -> {
            EventResult result = InteractionEvent.RIGHT_CLICK_ITEM.invoker().process(
                    event.getEntity(), event.getHand());
            if (result.interrupts()) event.setCanceled(true);
        });

        NeoForge.EVENT_BUS.addListener((PlayerInteractEvent.EntityInteract event) -> {
            // The target goes between player and hand, matching the parameter order of
            // INTERACT_ENTITY.
            EventResult result = InteractionEvent.INTERACT_ENTITY.invoker().process(
                    event.getEntity(), event.getTarget(), event.getHand());
            if (result.interrupts()) event.setCanceled(true);
        });

        // Server lifecycle
        NeoForge.EVENT_BUS.addListener((ServerAboutToStartEvent event) ->
                LifecycleEvent.SERVER_BEFORE_START.invoker().process(event.getServer()));

        // Each of the five server lifecycle listeners passes only the MinecraftServer, following
        // NeoForge's order: about-to-start, starting, started, stopping, stopped.
        NeoForge.EVENT_BUS.addListener((ServerStartingEvent event) ->
                LifecycleEvent.SERVER_STARTING.invoker().process(event.getServer()));

        NeoForge.EVENT_BUS.addListener((ServerStartedEvent event) ->
                LifecycleEvent.SERVER_STARTED.invoker().process(event.getServer()));

        NeoForge.EVENT_BUS.addListener((ServerStoppingEvent event) ->
                LifecycleEvent.SERVER_STOPPING.invoker().process(event.getServer()));

        NeoForge.EVENT_BUS.addListener((ServerStoppedEvent event) ->
                LifecycleEvent.SERVER_STOPPED.invoker().process(event.getServer()));

        // Level load / unload — pattern-match to ServerLevel
        NeoForge.EVENT_BUS.addListener((LevelEvent.Load event) -> {
            // Only ServerLevel instances are forwarded; any other level type is ignored.
            if (event.getLevel() instanceof ServerLevel serverLevel)
                LifecycleEvent.SERVER_LEVEL_LOAD.invoker().process(serverLevel);
        });

        NeoForge.EVENT_BUS.addListener((LevelEvent.Unload event) -> {
            // Unload uses the same filter as load, so a level forwarded on load is also forwarded
            // on unload.
            if (event.getLevel() instanceof ServerLevel serverLevel)
                LifecycleEvent.SERVER_LEVEL_UNLOAD.invoker().process(serverLevel);
        });

        // Player events
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            // getEntity() is typed as Player, so it is narrowed to ServerPlayer before it reaches
            // PLAYER_JOIN.
            if (event.getEntity() instanceof ServerPlayer serverPlayer)
                me.telnero.catoapi.event.types.common.PlayerEvent.PLAYER_JOIN.invoker().process(serverPlayer);
        });

        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedOutEvent event) -> {
            if (event.getEntity() instanceof ServerPlayer serverPlayer)
                me.telnero.catoapi.event.types.common.PlayerEvent.PLAYER_QUIT.invoker().process(serverPlayer);
        });

        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerRespawnEvent event) -> {
            // isEndConquered tells a respawn after leaving the End apart from one after death. The
            // removal reason is read from the respawned player itself.
            if (event.getEntity() instanceof ServerPlayer serverPlayer)
                me.telnero.catoapi.event.types.common.PlayerEvent.PLAYER_RESPAWN.invoker().process(
                        serverPlayer, event.isEndConquered(), serverPlayer.getRemovalReason());
        });

        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerChangedDimensionEvent event) -> {
            // getFrom and getTo are the dimension keys before and after the change.
            if (event.getEntity() instanceof ServerPlayer serverPlayer)
                me.telnero.catoapi.event.types.common.PlayerEvent.CHANGE_DIMENSION.invoker().process(
                        serverPlayer, event.getFrom(), event.getTo());
        });

        NeoForge.EVENT_BUS.addListener((PlayerEvent.Clone event) -> {
            // Both the new and the original player must be ServerPlayer. The last argument inverts
            // isWasDeath: a clone after death passes false, and any other clone passes true.
            if (event.getEntity() instanceof ServerPlayer newPlayer
                    && event.getOriginal() instanceof ServerPlayer oldPlayer)
                me.telnero.catoapi.event.types.common.PlayerEvent.PLAYER_CLONE.invoker().process(
                        oldPlayer, newPlayer, !event.isWasDeath());
        });

        // Attack entity — cancellable
        NeoForge.EVENT_BUS.addListener((AttackEntityEvent event) -> {
            // The level comes from the attacker and the hand from getUsedItemHand(). The final
            // argument is always null, so ATTACK_ENTITY handlers receive null there.
            EventResult result = me.telnero.catoapi.event.types.common.PlayerEvent.ATTACK_ENTITY.invoker().process(
                    event.getEntity(), event.getEntity().level(), event.getTarget(),
                    event.getEntity().getUsedItemHand(), null);
            if (result.interrupts()) event.setCanceled(true);
        });

        // Server tick
        NeoForge.EVENT_BUS.addListener((ServerTickEvent.Pre event) ->
                TickEvent.SERVER_PRE.invoker().process(event.getServer()));

        // Post runs after the server tick's work; Pre, above, runs before it.
        NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post event) ->
                TickEvent.SERVER_POST.invoker().process(event.getServer()));

        // Server level tick — pattern-match to ServerLevel
        NeoForge.EVENT_BUS.addListener((LevelTickEvent.Pre event) -> {
            // ServerLevel ticks only; the ClientLevel case is handled in
            // NeoForgeClientEventPlatform.
            if (event.getLevel() instanceof ServerLevel serverLevel)
                TickEvent.SERVER_LEVEL_PRE.invoker().process(serverLevel);
        });

        NeoForge.EVENT_BUS.addListener((LevelTickEvent.Post event) -> {
            if (event.getLevel() instanceof ServerLevel serverLevel)
                TickEvent.SERVER_LEVEL_POST.invoker().process(serverLevel);
        });

        // Player tick
        NeoForge.EVENT_BUS.addListener((PlayerTickEvent.Pre event) ->
                TickEvent.PLAYER_PRE.invoker().process(event.getEntity()));

        // Player ticks have no side filter, so PLAYER_PRE and PLAYER_POST receive whatever Player
        // the event carries.
        NeoForge.EVENT_BUS.addListener((PlayerTickEvent.Post event) ->
                TickEvent.PLAYER_POST.invoker().process(event.getEntity()));
    }
}
