/*
 * Bridges Fabric server and gameplay callbacks into CatoAPI's common event types. init fires the
 * setup event first, then registers one Fabric listener per bridged event. Cancellable hooks turn
 * an interrupting EventResult into Fabric's veto: false for the allow-style events and block
 * break, InteractionResult.FAIL for interaction and attack callbacks. When nothing interrupts they
 * return true or PASS, so later Fabric listeners and vanilla handling still run. Lifecycle,
 * connection, respawn, dimension and tick hooks only notify.
 */
package me.telnero.catoapi.fabric.event;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.platform.EventPlatform;
import me.telnero.catoapi.event.types.common.BlockEvent;
import me.telnero.catoapi.event.types.common.EntityEvent;
import me.telnero.catoapi.event.types.common.InteractionEvent;
import me.telnero.catoapi.event.types.common.LifecycleEvent;
import me.telnero.catoapi.event.types.common.PlayerEvent;
import me.telnero.catoapi.event.types.common.TickEvent;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityLevelChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLevelEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;

public class FabricEventPlatform implements EventPlatform {
    @Override
    public void init() {
        // Fired synchronously inside init, before any Fabric listener below exists.
        LifecycleEvent.SETUP.invoker().process();

        // Breaks by a player that is not a ServerPlayer are allowed without firing
        // BlockEvent.BREAK; for a server player, an interrupt returns false and cancels the break.
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> {
            if (player instanceof ServerPlayer) {
                EventResult result = BlockEvent.BREAK.invoker().process(level, pos, state, (ServerPlayer) player);
                return !result.interrupts();
            }
            return true;
        });

        ServerMessageEvents.ALLOW_CHAT_MESSAGE.register((message, sender, params) -> {
            // Handlers see the decorated content, not the raw message; an interrupt returns false,
            // which stops the message from being sent on.
            EventResult result = me.telnero.catoapi.event.types.common.ChatEvent.RECEIVED.invoker().process(sender, message.decoratedContent());
            return !result.interrupts();
        });

        // Returning false from ALLOW_DEATH keeps the entity alive, so an interrupting LIVING_DEATH
        // handler cancels the death; the damage amount is not forwarded here.
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {
            EventResult result = EntityEvent.LIVING_DEATH.invoker().process(entity, damageSource);
            return !result.interrupts();
        });

        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, damageSource, damageAmount) -> {
            // Unlike the death hook, the damage amount is forwarded; an interrupt returns false
            // and the damage is not applied.
            EventResult result = EntityEvent.LIVING_HURT.invoker().process(entity, damageSource, damageAmount);
            return !result.interrupts();
        });


        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Only the hit position and face are taken from the hit result; PASS lets other
            // listeners and vanilla use proceed, FAIL stops the interaction.
            EventResult result = InteractionEvent.RIGHT_CLICK_BLOCK.invoker().process(player, hand, hitResult.getBlockPos(), hitResult.getDirection());
            if (result.interrupts()) return net.minecraft.world.InteractionResult.FAIL;
            return net.minecraft.world.InteractionResult.PASS;
        });

        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // Same mapping as right-click: an interrupt gives FAIL, otherwise PASS.
            EventResult result = InteractionEvent.LEFT_CLICK_BLOCK.invoker().process(player, hand, pos, direction);
            if (result.interrupts()) return net.minecraft.world.InteractionResult.FAIL;
            return net.minecraft.world.InteractionResult.PASS;
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Handlers get only the player and hand; the level is dropped.
            EventResult result = InteractionEvent.RIGHT_CLICK_ITEM.invoker().process(player, hand);
            if (result.interrupts()) return net.minecraft.world.InteractionResult.FAIL;
            return net.minecraft.world.InteractionResult.PASS;
        });

        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // The hit result and level are dropped; handlers receive player, target entity and
            // hand, in that order.
            EventResult result = InteractionEvent.INTERACT_ENTITY.invoker().process(player, entity, hand);
            if (result.interrupts()) return net.minecraft.world.InteractionResult.FAIL;
            return net.minecraft.world.InteractionResult.PASS;
        });

        /* Server Lifecycle */
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            // One Fabric starting callback drives both CatoAPI events, always SERVER_BEFORE_START
            // then SERVER_STARTING, so they fire at the same point in startup.
            LifecycleEvent.SERVER_BEFORE_START.invoker().process(server);
            LifecycleEvent.SERVER_STARTING.invoker().process(server);
        });
        ServerLifecycleEvents.SERVER_STARTED.register(server -> LifecycleEvent.SERVER_STARTED.invoker().process(server));
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> LifecycleEvent.SERVER_STOPPING.invoker().process(server));
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> LifecycleEvent.SERVER_STOPPED.invoker().process(server));

        // The owning server is dropped; load and unload handlers receive only the level.
        ServerLevelEvents.LOAD.register((server, level) -> LifecycleEvent.SERVER_LEVEL_LOAD.invoker().process(level));
        ServerLevelEvents.UNLOAD.register((server, level) -> LifecycleEvent.SERVER_LEVEL_UNLOAD.invoker().process(level));

        /* Player & Entity Lifecycle */
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> PlayerEvent.PLAYER_JOIN.invoker().process(handler.getPlayer()));
        // PLAYER_QUIT receives the handler's player, mirroring PLAYER_JOIN above.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> PlayerEvent.PLAYER_QUIT.invoker().process(handler.getPlayer()));

        // The removal reason is read from the old player instance that the respawn replaced; the
        // alive flag is passed through unchanged.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) ->
                PlayerEvent.PLAYER_RESPAWN.invoker().process(newPlayer, alive, oldPlayer.getRemovalReason())
        );

        // Dimensions are passed as the origin and destination levels' dimension keys, not the
        // level objects.
        ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.register((player, origin, destination) ->
                PlayerEvent.CHANGE_DIMENSION.invoker().process(player, origin.dimension(), destination.dimension())
        );

        // Both player instances are forwarded so handlers can carry state from the old instance to
        // the new one.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) ->
                PlayerEvent.PLAYER_CLONE.invoker().process(oldPlayer, newPlayer, alive)
        );

        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Unlike the interaction hooks, the level and full hit result are forwarded; an
            // interrupt gives FAIL and stops the attack.
            EventResult result = PlayerEvent.ATTACK_ENTITY.invoker().process(player, world, entity, hand, hitResult);
            if (result.interrupts()) return net.minecraft.world.InteractionResult.FAIL;
            return net.minecraft.world.InteractionResult.PASS;
        });

        /* Tick Events */
        ServerTickEvents.START_SERVER_TICK.register(server -> {
            // Per-player ticks are driven from the server tick: SERVER_PRE, then PLAYER_PRE for
            // each online player; at the end each PLAYER_POST comes before SERVER_POST, so player
            // events nest inside server ones. With no players online only the server events fire.
            TickEvent.SERVER_PRE.invoker().process(server);
            for (net.minecraft.server.level.ServerPlayer player : server.getPlayerList().getPlayers()) {
                TickEvent.PLAYER_PRE.invoker().process(player);
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (net.minecraft.server.level.ServerPlayer player : server.getPlayerList().getPlayers()) {
                TickEvent.PLAYER_POST.invoker().process(player);
            }
            TickEvent.SERVER_POST.invoker().process(server);
        });

        // Fires for each ticking level with that level, separately from the server-wide tick
        // events above.
        ServerTickEvents.START_LEVEL_TICK.register(level -> TickEvent.SERVER_LEVEL_PRE.invoker().process(level));
        ServerTickEvents.END_LEVEL_TICK.register(level -> TickEvent.SERVER_LEVEL_POST.invoker().process(level));
    }
}
