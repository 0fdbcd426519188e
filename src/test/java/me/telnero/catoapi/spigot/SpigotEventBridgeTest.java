/*
 * Starts the CatoAPISpigot plugin on a fresh SpigotTestServer for each test and checks that Bukkit
 * server events reach the Spigot CatoAPI event holders in order. The holders are static fields and
 * keep listeners between tests, so each holder a test registers on is cleared afterwards. Returned
 * INTERRUPT or CANCEL values become cancelled Bukkit events: chat is not broadcast, blocks are not
 * broken, damage is not applied and interactions are cancelled.
 */
package me.telnero.catoapi.spigot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.spigot.event.types.BlockEvent;
import me.telnero.catoapi.spigot.event.types.ChatEvent;
import me.telnero.catoapi.spigot.event.types.EntityEvent;
import me.telnero.catoapi.spigot.event.types.InteractionEvent;
import me.telnero.catoapi.spigot.event.types.LifecycleEvent;
import me.telnero.catoapi.spigot.event.types.PlayerEvent;
import me.telnero.catoapi.spigot.event.types.TickEvent;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SpigotEventBridgeTest {

    /**
     * Each holder used below is listed here; a registration on any other holder would stay in
     * place for later tests.
     */
    @AfterEach
    void clearListeners() {
        LifecycleEvent.SERVER_STARTING.clear();
        LifecycleEvent.SETUP.clear();
        LifecycleEvent.SERVER_STARTED.clear();
        LifecycleEvent.SERVER_STOPPED.clear();
        TickEvent.SERVER_PRE.clear();
        TickEvent.PLAYER_POST.clear();
        PlayerEvent.PLAYER_JOIN.clear();
        ChatEvent.RECEIVED.clear();
        BlockEvent.BREAK.clear();
        EntityEvent.LIVING_HURT.clear();
        InteractionEvent.RIGHT_CLICK_BLOCK.clear();
        InteractionEvent.RIGHT_CLICK_ITEM.clear();
    }

    @Test
    void pluginStartsFromPluginYmlRunsLifecycleAndTicks() throws Exception {
        List<String> seen = new ArrayList<>();
        // Registered before the server exists, so the plugin's start-up events are caught.
        LifecycleEvent.SERVER_STARTING.register(server -> seen.add("starting"));
        LifecycleEvent.SETUP.register(() -> seen.add("setup"));
        LifecycleEvent.SERVER_STARTED.register(server -> seen.add("started"));
        LifecycleEvent.SERVER_STOPPED.register(server -> seen.add("stopped"));
        TickEvent.SERVER_PRE.register(server -> seen.add("tick"));
        TickEvent.PLAYER_POST.register(player -> seen.add("tick " + player.getName()));

        SpigotTestServer host = new SpigotTestServer();
        assertTrue(host.plugin instanceof CatoAPISpigot);
        host.join("Player", false);
        // Two ticks, each firing the server pre tick before the joined player's post tick.
        host.tick(2);
        host.server.getPluginManager().disablePlugin(host.plugin);
        // A tick after the plugin is disabled adds nothing, which is why "stopped" ends the list.
        host.tick(1);

        // Starting, setup and started come from constructing the host, and stopped comes from
        // disabling the plugin.
        assertEquals(List.of("starting", "setup", "started", "tick", "tick Player", "tick", "tick Player", "stopped"), seen);
    }

    @Test
    void bukkitEventsReachListenersAndInterruptCancels() throws Exception {
        SpigotTestServer host = new SpigotTestServer();
        List<String> seen = new ArrayList<>();
        PlayerEvent.PLAYER_JOIN.register(player -> seen.add("join " + player.getName()));
        ChatEvent.RECEIVED.register((player, message) -> {
            seen.add("chat " + message);
            // Only "a secret" interrupts, so it is recorded but never broadcast.
            return message.contains("secret") ? EventResult.INTERRUPT : EventResult.PASS;
        });
        // The break listener records nothing; its effect shows in the result of breakBlock.
        BlockEvent.BREAK.register((player, block) -> block.getType() == Material.TNT ? EventResult.CANCEL : EventResult.PASS);
        EntityEvent.LIVING_HURT.register((entity, damage, cause) -> {
            seen.add("hurt " + damage + " " + cause);
            // Damage above 5 interrupts, so the 3-point hit passes and the 8-point hit is blocked.
            return damage > 5 ? EventResult.INTERRUPT : EventResult.PASS;
        });

        Player player = host.join("Player", false);
        player.chat("hello");
        player.chat("a secret");
        Block stone = host.world.getBlockAt(1, 63, 0);
        stone.setType(Material.STONE);
        Block tnt = host.world.getBlockAt(2, 63, 0);
        tnt.setType(Material.TNT);
        player.damage(3);
        player.damage(8);

        assertEquals(List.of("join Player", "chat hello", "chat a secret", "hurt 3.0 CUSTOM", "hurt 8.0 CUSTOM"), seen);
        // Only the passing message reaches the player, in the "<name> message" chat form.
        assertEquals(List.of("<Player> hello"), player.getReceivedMessages());
        assertTrue(player.breakBlock(stone));
        assertEquals(Material.AIR, stone.getType());
        // CANCEL on TNT leaves the block in place and makes breakBlock return false.
        assertFalse(player.breakBlock(tnt));
        assertEquals(Material.TNT, tnt.getType());
        // Only the 3-point hit landed; the interrupted 8-point hit left health untouched.
        assertEquals(17.0, player.getHealth());

        // A Bukkit event another plugin already cancelled does not reach the CatoAPI listeners.
        List<Block> broken = new ArrayList<>();
        BlockEvent.BREAK.register((p, block) -> { broken.add(block); return EventResult.PASS; });
        // Built and cancelled by hand, then fired straight through the plugin manager.
        BlockBreakEvent cancelled = new BlockBreakEvent(stone, player);
        cancelled.setCancelled(true);
        host.server.getPluginManager().callEvent(cancelled);
        assertTrue(broken.isEmpty());
    }

    @Test
    void aRightClickedBlockIsPassedOnOnceThenEachHandsItemUnlessTheBlockInterrupts() throws Exception {
        SpigotTestServer host = new SpigotTestServer();
        Player player = host.join("Player", false);
        Block stone = host.world.getBlockAt(1, 63, 0);
        stone.setType(Material.STONE);
        Block tnt = host.world.getBlockAt(2, 63, 0);
        tnt.setType(Material.TNT);
        List<String> seen = new ArrayList<>();
        InteractionEvent.RIGHT_CLICK_BLOCK.register((p, block) -> {
            seen.add("block " + block.getType());
            return block.getType() == Material.TNT ? EventResult.INTERRUPT : EventResult.PASS;
        });
        InteractionEvent.RIGHT_CLICK_ITEM.register((p, item) -> {
            seen.add("item " + item.getType());
            return EventResult.PASS;
        });

        PluginManager plugins = host.server.getPluginManager();
        // Main-hand stick on stone: the block listener passes, then the item listener gets the
        // stick.
        plugins.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.STICK), stone, EquipmentSlot.HAND));
        // Off-hand event on the same stone: only the apple reaches the item listener, and the
        // block is not passed on again.
        plugins.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.APPLE), stone, EquipmentSlot.OFF_HAND));
        PlayerInteractEvent onTnt = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.STICK), tnt, EquipmentSlot.HAND);
        // On TNT the block listener interrupts, so the item listener is skipped and the event is
        // cancelled.
        plugins.callEvent(onTnt);

        assertTrue(onTnt.isCancelled());
        assertEquals(List.of("block STONE", "item STICK", "item APPLE", "block TNT"), seen);
    }
}
