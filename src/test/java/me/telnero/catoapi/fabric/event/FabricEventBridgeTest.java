/*
 * Fires Fabric API events straight through their invokers and checks that the Fabric event
 * platforms forward them to the common CatoAPI events. It also checks that a listener's
 * EventResult becomes the host's return value. start installs both platforms and runs init once.
 * Each test registers its listeners, fires the host events, and unregisters in finally, so no
 * listener outlives it on the shared static events. Because init may already have run in this JVM,
 * a host event can reach a listener more than once, so seen is compared after distinct().
 */
package me.telnero.catoapi.fabric.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.telnero.catoapi.event.CatoClientEvents;
import me.telnero.catoapi.event.CatoEvents;
import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.client.ClientSystemMessageEvent;
import me.telnero.catoapi.event.types.common.BlockEvent;
import me.telnero.catoapi.event.types.common.ChatEvent;
import me.telnero.catoapi.event.types.common.InteractionEvent;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Fabric host fires its events; the platforms, started as CatoAPIFabric starts them, hand them
 * to the common events. Another test may have started them in this JVM too, so repeats are folded.
 */
class FabricEventBridgeTest {

    @BeforeAll
    static void start() {
        // Each platform is set before its init call, so init has a platform to start.
        CatoEvents.setPlatform(new FabricEventPlatform());
        CatoEvents.init();
        CatoClientEvents.setPlatform(new FabricClientEventPlatform());
        CatoClientEvents.init();
    }

    @Test
    void serverEventsReachListenersAndInterruptsCancel() {
        // A player on a new server; its scoreboard name "Player" is what the chat listener
        // records.
        ServerPlayer player = new ServerPlayer(new MinecraftServer(true), "Player", 0);
        List<String> seen = new ArrayList<>();
        ChatEvent.Received chat = (sender, message) -> {
            seen.add(sender.getScoreboardName() + ": " + message.getString());
            // A message containing "spam" gets INTERRUPT, which must come back to Fabric as a
            // refused message.
            return message.getString().contains("spam") ? EventResult.INTERRUPT : EventResult.PASS;
        };
        BlockEvent.Break breaking = (level, pos, state, breaker) -> {
            seen.add("break " + pos.getX() + " " + state.getBlock());
            return EventResult.CANCEL;
        };
        InteractionEvent.RightClickBlock use = (user, hand, pos, face) -> {
            seen.add("use " + hand + " " + face);
            return EventResult.INTERRUPT;
        };
        ChatEvent.RECEIVED.register(chat);
        BlockEvent.BREAK.register(breaking);
        InteractionEvent.RIGHT_CLICK_BLOCK.register(use);
        try {
            // "hello" gets PASS, so allowChatMessage returns true and the message goes through;
            // "spam" gets INTERRUPT and returns false.
            assertTrue(ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(new PlayerChatMessage(Component.literal("hello")), player, null));
            assertFalse(ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(new PlayerChatMessage(Component.literal("spam")), player, null));
            BlockPos pos = new BlockPos(4, 64, 2);
            // The break listener returns CANCEL, so beforeBlockBreak must return false and the
            // break does not go ahead.
            assertFalse(PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(player.level(), player, pos, new Block("minecraft:stone").defaultBlockState(), null));
            BlockHitResult hit = new BlockHitResult(new Vec3(4, 64, 2), Direction.UP, pos, false);
            // INTERRUPT from the right-click listener comes back to Fabric as
            // InteractionResult.FAIL.
            assertEquals(InteractionResult.FAIL, UseBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, hit));
            // Each of the four host events reached its listener once in order; the block prints as
            // its id, "minecraft:stone".
            assertEquals(List.of("Player: hello", "Player: spam", "break 4 minecraft:stone", "use MAIN_HAND UP"), seen.stream().distinct().toList());
        } finally {
            ChatEvent.RECEIVED.unregister(chat);
            BlockEvent.BREAK.unregister(breaking);
            InteractionEvent.RIGHT_CLICK_BLOCK.unregister(use);
        }
    }

    @Test
    void clientSystemMessageReachesListeners() {
        List<String> seen = new ArrayList<>();
        ClientSystemMessageEvent.Received system = message -> {
            seen.add(message.getString());
            return EventResult.PASS;
        };
        ClientSystemMessageEvent.RECEIVED.register(system);
        try {
            // A game message with overlay false reaches ClientSystemMessageEvent with its text
            // unchanged.
            ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(Component.literal("Welcome"), false);
            assertEquals(List.of("Welcome"), seen.stream().distinct().toList());
        } finally {
            ClientSystemMessageEvent.RECEIVED.unregister(system);
        }
    }
}
