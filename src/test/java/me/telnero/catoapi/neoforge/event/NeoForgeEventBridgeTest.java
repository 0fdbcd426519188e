/*
 * Starts the NeoForge common and client event platforms once for the class, then posts NeoForge
 * bus events and checks two things: CatoAPI listeners get the translated arguments, and an
 * interrupting or cancelling result marks the bus event cancelled. Each test registers its
 * listeners, posts, then unregisters them in a finally block, so later tests in the same JVM find
 * no leftover listeners. Recorded strings are compared after distinct(), which keeps first-seen
 * order, so delivery order is still checked.
 */
package me.telnero.catoapi.neoforge.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.telnero.catoapi.event.CatoClientEvents;
import me.telnero.catoapi.event.CatoEvents;
import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.client.ClientChatEvent;
import me.telnero.catoapi.event.types.client.ClientGuiEvent;
import me.telnero.catoapi.event.types.common.BlockEvent;
import me.telnero.catoapi.event.types.common.ChatEvent;
import me.telnero.catoapi.event.types.common.InteractionEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * NeoForge posts its events on its game bus; the platforms, started as CatoAPINeoForge starts
 * them, hand them to the common events and cancel the bus event on an interrupting result.
 * Another test may have started them in this JVM too, so repeats are folded.
 */
class NeoForgeEventBridgeTest {

    /**
     * Runs once before all tests: the common and the client event holders each get their NeoForge
     * platform before their init call, so every test below posts to a bus the platforms already
     * listen on.
     */
    @BeforeAll
    static void start() {
        CatoEvents.setPlatform(new NeoForgeEventPlatform());
        CatoEvents.init();
        CatoClientEvents.setPlatform(new NeoForgeClientEventPlatform());
        CatoClientEvents.init();
    }

    @Test
    void serverEventsReachListenersAndInterruptsCancel() {
        // A level-0 player whose scoreboard name "Player" is what the chat listener prints.
        ServerPlayer player = new ServerPlayer(new MinecraftServer(true), "Player", 0);
        List<String> seen = new ArrayList<>();
        ChatEvent.Received chat = (sender, message) -> {
            seen.add(sender.getScoreboardName() + ": " + message.getString());
            // Only a message containing "spam" interrupts, so the "hello" post stays uncancelled
            // and the "spam" post is cancelled.
            return message.getString().contains("spam") ? EventResult.INTERRUPT : EventResult.PASS;
        };
        BlockEvent.Break breaking = (level, pos, state, breaker) -> {
            seen.add("break " + pos.getY() + " " + state.getBlock());
            // CANCEL rather than INTERRUPT is returned here; the assert below shows that it
            // cancels the bus event too.
            return EventResult.CANCEL;
        };
        InteractionEvent.RightClickBlock use = (user, hand, pos, face) -> {
            seen.add("use " + hand + " " + face);
            return EventResult.INTERRUPT;
        };
        ChatEvent.RECEIVED.register(chat);
        BlockEvent.BREAK.register(breaking);
        InteractionEvent.RIGHT_CLICK_BLOCK.register(use);
        // The finally block removes all three listeners even when an assertion fails, so they
        // never reach the client tests.
        try {
            assertFalse(NeoForge.EVENT_BUS.post(new ServerChatEvent(player, Component.literal("hello"))).isCanceled());
            assertTrue(NeoForge.EVENT_BUS.post(new ServerChatEvent(player, Component.literal("spam"))).isCanceled());
            // Position (4, 64, 2) with a stone state; the listener records y as 64 and the block
            // as minecraft:stone.
            BreakBlockEvent breakEvent = new BreakBlockEvent(player.level(), new BlockPos(4, 64, 2), new Block("minecraft:stone").defaultBlockState(), player);
            assertTrue(NeoForge.EVENT_BUS.post(breakEvent).isCanceled());
            // The off hand and the NORTH face are passed through unchanged, giving "use OFF_HAND
            // NORTH".
            assertTrue(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, new BlockPos(4, 64, 2), Direction.NORTH)).isCanceled());
            // Four entries in posting order; the cancelled spam post is still recorded, because
            // the listener's own result is what cancels it.
            assertEquals(List.of("Player: hello", "Player: spam", "break 64 minecraft:stone", "use OFF_HAND NORTH"), seen.stream().distinct().toList());
        } finally {
            ChatEvent.RECEIVED.unregister(chat);
            BlockEvent.BREAK.unregister(breaking);
            InteractionEvent.RIGHT_CLICK_BLOCK.unregister(use);
        }
    }

    @Test
    void clientChatSendReachesListenersAndInterruptsCancel() {
        List<String> seen = new ArrayList<>();
        ClientChatEvent.Send send = message -> {
            seen.add("send " + message);
            // Only text starting with "secret" interrupts; "hi" passes and its bus event stays
            // uncancelled.
            return message.startsWith("secret") ? EventResult.INTERRUPT : EventResult.PASS;
        };
        ClientChatEvent.SEND.register(send);
        try {
            // The NeoForge ClientChatEvent is written fully qualified because the CatoAPI import
            // already takes the simple name.
            assertFalse(NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientChatEvent("hi")).isCanceled());
            assertTrue(NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientChatEvent("secret plan")).isCanceled());
            assertEquals(List.of("send hi", "send secret plan"), seen.stream().distinct().toList());
        } finally {
            ClientChatEvent.SEND.unregister(send);
        }
    }

    @Test
    void hudRenderRunsAfterTheGameHudOnly() {
        List<String> seen = new ArrayList<>();
        ClientGuiEvent.RenderHud hud = (graphics, delta) -> seen.add("hud");
        ClientGuiEvent.RENDER_HUD.register(hud);
        try {
            // Pre and Post are built with null arguments and the listener never touches graphics;
            // only Post reaches RENDER_HUD, so nothing is recorded until the second post.
            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(null, null));
            assertTrue(seen.isEmpty());
            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(null, null));
            assertFalse(seen.isEmpty());
        } finally {
            ClientGuiEvent.RENDER_HUD.unregister(hud);
        }
    }
}
