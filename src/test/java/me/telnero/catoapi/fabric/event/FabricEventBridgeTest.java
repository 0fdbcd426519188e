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
import me.telnero.catoapi.event.types.client.ClientTickEvent;
import me.telnero.catoapi.event.types.client.ClientTooltipEvent;
import me.telnero.catoapi.event.types.common.BlockEvent;
import me.telnero.catoapi.event.types.common.ChatEvent;
import me.telnero.catoapi.event.types.common.InteractionEvent;
import me.telnero.catoapi.event.types.common.TickEvent;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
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
        CatoEvents.setPlatform(new FabricEventPlatform());
        CatoEvents.init();
        CatoClientEvents.setPlatform(new FabricClientEventPlatform());
        CatoClientEvents.init();
    }

    @Test
    void serverEventsReachListenersAndInterruptsCancel() {
        MinecraftServer server = new MinecraftServer(true);
        ServerPlayer player = new ServerPlayer(server, "Player", 0);
        server.getPlayerList().getPlayers().add(player);
        List<String> seen = new ArrayList<>();
        ChatEvent.Received chat = (sender, message) -> {
            seen.add(sender.getScoreboardName() + ": " + message.getString());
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
        TickEvent.PlayerPre tick = ticked -> seen.add("tick " + ticked.getScoreboardName());
        ChatEvent.RECEIVED.register(chat);
        BlockEvent.BREAK.register(breaking);
        InteractionEvent.RIGHT_CLICK_BLOCK.register(use);
        TickEvent.PLAYER_PRE.register(tick);
        try {
            assertTrue(ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(new PlayerChatMessage(Component.literal("hello")), player, null));
            assertFalse(ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(new PlayerChatMessage(Component.literal("spam")), player, null));
            BlockState stone = new Block("minecraft:stone").defaultBlockState();
            assertFalse(PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(player.level(), player, new BlockPos(4, 64, 2), stone, null));
            BlockHitResult hit = new BlockHitResult(new Vec3(4, 64, 2), Direction.UP, new BlockPos(4, 64, 2), false);
            assertEquals(InteractionResult.FAIL, UseBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, hit));
            ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
            assertEquals(List.of("Player: hello", "Player: spam", "break 4 minecraft:stone", "use MAIN_HAND UP", "tick Player"), seen.stream().distinct().toList());
        } finally {
            ChatEvent.RECEIVED.unregister(chat);
            BlockEvent.BREAK.unregister(breaking);
            InteractionEvent.RIGHT_CLICK_BLOCK.unregister(use);
            TickEvent.PLAYER_PRE.unregister(tick);
        }
    }

    @Test
    void clientEventsReachListeners() {
        Minecraft client = Minecraft.getInstance();
        List<String> seen = new ArrayList<>();
        ClientSystemMessageEvent.Received system = message -> {
            seen.add("system " + message.getString());
            return EventResult.PASS;
        };
        ClientTickEvent.ClientLevelPre levelTick = level -> seen.add("level " + level.dimensionName());
        ClientTooltipEvent.Item tooltip = (stack, lines) -> lines.add(Component.literal("x" + stack.getCount()));
        ClientSystemMessageEvent.RECEIVED.register(system);
        ClientTickEvent.CLIENT_LEVEL_PRE.register(levelTick);
        ClientTooltipEvent.ITEM.register(tooltip);
        try {
            ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(Component.literal("Welcome"), false);
            ClientTickEvents.START_LEVEL_TICK.invoker().onStartTick(new ClientLevel("minecraft:overworld"));
            List<Component> lines = new ArrayList<>();
            ItemTooltipCallback.EVENT.invoker().getTooltip(new ItemStack(new Item("minecraft:apple"), 3), Item.TooltipContext.EMPTY, TooltipFlag.NORMAL, lines);
            assertEquals(List.of("system Welcome", "level minecraft:overworld"), seen.stream().distinct().toList());
            assertEquals("x3", lines.get(lines.size() - 1).getString());
        } finally {
            ClientSystemMessageEvent.RECEIVED.unregister(system);
            ClientTickEvent.CLIENT_LEVEL_PRE.unregister(levelTick);
            ClientTooltipEvent.ITEM.unregister(tooltip);
        }
    }
}
