/*
 * Forwards Bukkit server events to the library's own event objects by calling each one's
 * invoker().process with values read from the Bukkit event. init registers one listener instance,
 * fires the startup lifecycle hooks and schedules a repeating task that raises the tick hooks;
 * stop fires the shutdown hooks. Where a handler reads back an EventResult, interrupts() being
 * true, for INTERRUPT and CANCEL alike, cancels the Bukkit event. A PASS leaves the event as it
 * was, so this class never un-cancels anything.
 */
package me.telnero.catoapi.spigot.event.internal;

import java.util.ArrayList;
import java.util.List;

import me.telnero.catoapi.spigot.config.CatoConfig;
import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.spigot.event.types.BlockEvent;
import me.telnero.catoapi.spigot.event.types.ChatEvent;
import me.telnero.catoapi.spigot.event.types.EntityEvent;
import me.telnero.catoapi.spigot.event.types.ExplosionEvent;
import me.telnero.catoapi.spigot.event.types.InteractionEvent;
import me.telnero.catoapi.spigot.event.types.LifecycleEvent;
import me.telnero.catoapi.spigot.event.types.LightningEvent;
import me.telnero.catoapi.spigot.event.types.PlayerEvent;
import me.telnero.catoapi.spigot.event.types.TickEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.EntityTameEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.FurnaceExtractEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRegisterChannelEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.event.weather.LightningStrikeEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.event.world.WorldSaveEvent;
import org.bukkit.event.world.WorldUnloadEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Holds no fields. Each init call registers a new instance and a new tick task, so after two calls
 * every hook would fire twice.
 */
public class SpigotEventListener implements Listener {

    public static void init(Plugin plugin) {
        // The handlers are registered before any startup hook runs. BEFORE_START and STARTING then
        // get the server and SETUP gets no arguments, all synchronously inside init.
        // SERVER_STARTED comes later, from onServerLoad.
        Bukkit.getPluginManager().registerEvents(new SpigotEventListener(), plugin);

        // Server lifecycle
        LifecycleEvent.SERVER_BEFORE_START.invoker().process(Bukkit.getServer());
        LifecycleEvent.SERVER_STARTING.invoker().process(Bukkit.getServer());
        LifecycleEvent.SETUP.invoker().process();

        // Tick loops
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            // The task starts after one tick and repeats every tick (1L, 1L). Each run fires
            // SERVER_PRE, then LEVEL_PRE per world, then PLAYER_PRE and PLAYER_POST back to back
            // per online player, then LEVEL_POST per world, then SERVER_POST. For example, 2
            // worlds and 3 players make 1+2+6+2+1 = 12 hook calls per tick.
            TickEvent.SERVER_PRE.invoker().process(Bukkit.getServer());
            for (World world : Bukkit.getWorlds()) {
                TickEvent.SERVER_LEVEL_PRE.invoker().process(world);
            }
            for (Player player : Bukkit.getOnlinePlayers()) {
                TickEvent.PLAYER_PRE.invoker().process(player);
                TickEvent.PLAYER_POST.invoker().process(player);
            }
            for (World world : Bukkit.getWorlds()) {
                TickEvent.SERVER_LEVEL_POST.invoker().process(world);
            }
            TickEvent.SERVER_POST.invoker().process(Bukkit.getServer());
        }, 1L, 1L);
    }

    // ── Player Events ─────────────────────────────────────────────────────────

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerJoin(PlayerJoinEvent e) {
        PlayerEvent.PLAYER_JOIN.invoker().process(e.getPlayer());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerRegisterChannel(org.bukkit.event.player.PlayerRegisterChannelEvent e) {
        // Config sync is keyed to the client registering CatoConfig.SYNC_CHANNEL, not to joining.
        // A client that never registers it gets nothing from here, and each registration sends
        // every entry of getSyncConfigs() again.
        if (e.getChannel().equals(CatoConfig.SYNC_CHANNEL)) {
            for (me.telnero.catoapi.spigot.config.CatoConfig cfg : me.telnero.catoapi.spigot.config.CatoConfig.getSyncConfigs().values()) {
                cfg.sendSyncToPlayer(e.getPlayer());
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerQuit(PlayerQuitEvent e) {
        PlayerEvent.PLAYER_QUIT.invoker().process(e.getPlayer());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerRespawn(PlayerRespawnEvent e) {
        Player p = e.getPlayer();
        // RESPAWN fires before CLONE, and CLONE receives p as both the old and the new player.
        PlayerEvent.PLAYER_RESPAWN.invoker().process(p);
        // Respawn is also reported as a clone of the same player; end-portal respawns are flagged
        PlayerEvent.PLAYER_CLONE.invoker().process(p, p, e.getRespawnReason().equals(PlayerRespawnEvent.RespawnReason.END_PORTAL));
    }

    // ── Movement (Section Enter) ──────────────────────────────────────────────

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlayerMove(PlayerMoveEvent e) {
        // At MONITOR with ignoreCancelled, this runs after every other priority, and only for
        // moves still uncancelled; it changes nothing. A null destination ends it early.
        Location from = e.getFrom();
        Location to   = e.getTo();
        if (to == null) return;

        // >> 4 floor-divides block coordinates by 16, negatives included: block 15 gives section
        // 0, 16 gives 1, -1 gives -1, -17 gives -2.
        int prevSecX = from.getBlockX() >> 4;
        int prevSecY = from.getBlockY() >> 4;
        int prevSecZ = from.getBlockZ() >> 4;
        int secX     = to.getBlockX() >> 4;
        int secY     = to.getBlockY() >> 4;
        int secZ     = to.getBlockZ() >> 4;

        // Fires only when some axis crosses a section boundary, passing the new section before the
        // old one. Moving y from 63.9 to 64.1 gives secY 4 against prevSecY 3, while moves inside
        // one section, head turns included, fire nothing.
        if (secX != prevSecX || secY != prevSecY || secZ != prevSecZ) {
            EntityEvent.ENTER_SECTION.invoker().process(
                e.getPlayer(), secX, secY, secZ, prevSecX, prevSecY, prevSecZ);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerChangedWorld(PlayerChangedWorldEvent e) {
        // PlayerChangedWorldEvent comes after the move, so getFrom() is the old world and the
        // player's current world is the new one.
        PlayerEvent.CHANGE_DIMENSION.invoker().process(
            e.getPlayer(), e.getFrom(), e.getPlayer().getWorld());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerAdvancement(org.bukkit.event.player.PlayerAdvancementDoneEvent e) {
        PlayerEvent.PLAYER_ADVANCEMENT.invoker().process(e.getPlayer(), e.getAdvancement());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onCraftItem(org.bukkit.event.inventory.CraftItemEvent e) {
        if (e.getWhoClicked() instanceof Player p) {
            // Non-player clickers are skipped, and the hook's result is never read, so it cannot
            // stop the craft.
            PlayerEvent.CRAFT_ITEM.invoker().process(p, e.getCurrentItem());
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onFurnaceExtract(org.bukkit.event.inventory.FurnaceExtractEvent e) {
        // The stack is built fresh from type and amount, so it carries no item meta; taking 12
        // items of one type yields new ItemStack(type, 12).
        PlayerEvent.SMELT_ITEM.invoker().process(e.getPlayer(), new org.bukkit.inventory.ItemStack(e.getItemType(), e.getItemAmount()));
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPickupItem(org.bukkit.event.entity.EntityPickupItemEvent e) {
        if (e.getEntity() instanceof Player p) {
            // POST runs only once PRE passes, inside this NORMAL-priority handler, so a listener
            // at a later priority may still cancel a pickup that POST has already reported.
            var result = PlayerEvent.PICKUP_ITEM_PRE.invoker().process(p, e.getItem(), e.getItem().getItemStack());
            if (result.interrupts()) e.setCancelled(true);
            else PlayerEvent.PICKUP_ITEM_POST.invoker().process(p, e.getItem(), e.getItem().getItemStack());
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onInventoryOpen(org.bukkit.event.inventory.InventoryOpenEvent e) {
        if (e.getPlayer() instanceof Player p) {
            // Non-player viewers are skipped for both menu hooks, and nothing is read back from
            // either.
            PlayerEvent.OPEN_MENU.invoker().process(p, e.getInventory());
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onInventoryClose(org.bukkit.event.inventory.InventoryCloseEvent e) {
        if (e.getPlayer() instanceof Player p) {
            PlayerEvent.CLOSE_MENU.invoker().process(p, e.getInventory());
        }
    }

    // ── Block Events ──────────────────────────────────────────────────────────

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent e) {
        // ignoreCancelled means BREAK, like PLACE below, only sees actions that no
        // earlier-priority handler has already cancelled.
        EventResult result = BlockEvent.BREAK.invoker().process(e.getPlayer(), e.getBlock());
        if (result.interrupts()) e.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent e) {
        EventResult result = BlockEvent.PLACE.invoker().process(e.getPlayer(), e.getBlock());
        if (result.interrupts()) e.setCancelled(true);
    }

    // ── Entity Events ─────────────────────────────────────────────────────────

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onEntityDeath(EntityDeathEvent e) {
        // Nothing is read back, so a death cannot be stopped here.
        EntityEvent.LIVING_DEATH.invoker().process(e.getEntity());
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onEntityHurt(EntityDamageEvent e) {
        if (e.getEntity() instanceof LivingEntity living) {
            // Non-living targets are skipped. EntityDamageByEntityEvent is a subtype of this
            // event, so a player hitting a living entity reaches both this handler and
            // onAttackEntity, and either hook can cancel the damage.
            EventResult result = EntityEvent.LIVING_HURT.invoker().process(living, e.getDamage(), e.getCause());
            if (result.interrupts()) e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onEntitySpawn(EntitySpawnEvent e) {
        // The world passed is the spawning entity's own; an interrupting result stops the spawn.
        EventResult result = EntityEvent.ADD.invoker().process(e.getEntity(), e.getEntity().getWorld());
        if (result.interrupts()) e.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onEntityTame(EntityTameEvent e) {
        if (e.getEntity() instanceof Animals animal && e.getOwner() instanceof Player p) {
            // Only an Animals tamed by a Player is forwarded; any other pairing passes through
            // unchanged.
            EventResult result = EntityEvent.ANIMAL_TAME.invoker().process(animal, p);
            if (result.interrupts()) e.setCancelled(true);
        }
    }

    // ── Explosion Events ──────────────────────────────────────────────────────

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onExplosion(EntityExplodeEvent e) {
        // DETONATE fires only when PRE passes. Its list holds every entity inside a box reaching 6
        // blocks each way from the centre (12×12×12), not the explosion's own affected set. It is
        // a new list, so listeners can change it without touching the explosion, and a location
        // with no world gives an empty one.
        EventResult result = ExplosionEvent.PRE.invoker().process(e.getLocation(), e.getEntity());
        if (result.interrupts()) {
            e.setCancelled(true);
        } else {
            Location loc = e.getLocation();
            World world = loc.getWorld();
            List<Entity> affected = world != null ? new ArrayList<>(world.getNearbyEntities(loc, 6, 6, 6)) : new ArrayList<>();
            ExplosionEvent.DETONATE.invoker().process(loc, affected);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onBlockExplosion(BlockExplodeEvent e) {
        // Block explosions have no source entity, so PRE listeners get null in that argument and
        // must allow for it.
        EventResult result = ExplosionEvent.PRE.invoker().process(e.getBlock().getLocation(), null);
        if (result.interrupts()) {
            e.setCancelled(true);
        } else {
            Location loc = e.getBlock().getLocation();
            World world = loc.getWorld();
            List<Entity> affected = world != null ? new ArrayList<>(world.getNearbyEntities(loc, 6, 6, 6)) : new ArrayList<>();
            ExplosionEvent.DETONATE.invoker().process(loc, affected);
        }
    }

    // ── Chat Events ───────────────────────────────────────────────────────────

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onAsyncChat(org.bukkit.event.player.AsyncPlayerChatEvent e) {
        // Bukkit may fire AsyncPlayerChatEvent off the main server thread, so RECEIVED listeners
        // can run there too.
        EventResult result = ChatEvent.RECEIVED.invoker().process(e.getPlayer(), e.getMessage());
        if (result.interrupts()) e.setCancelled(true);
    }

    // ── Interaction Events ────────────────────────────────────────────────────

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerInteract(PlayerInteractEvent e) {
        // Bukkit calls this once for each hand: the clicked block is passed on for the main hand
        // alone, and a right click it lets through goes on to the item in the event's hand.
        if (e.getAction() == org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK && e.getClickedBlock() != null
                && e.getHand() == EquipmentSlot.HAND
                && InteractionEvent.RIGHT_CLICK_BLOCK.invoker().process(e.getPlayer(), e.getClickedBlock()).interrupts()) {
            // With no ignoreCancelled on this handler, it also runs for interactions already
            // marked cancelled. A block interrupt cancels the event and skips the item branch.
            e.setCancelled(true);
        } else if (e.getAction() == org.bukkit.event.block.Action.LEFT_CLICK_BLOCK && e.getClickedBlock() != null) {
            EventResult r = InteractionEvent.LEFT_CLICK_BLOCK.invoker().process(e.getPlayer(), e.getClickedBlock());
            if (r.interrupts()) e.setCancelled(true);
        } else if (e.getAction() == org.bukkit.event.block.Action.RIGHT_CLICK_AIR
                || e.getAction() == org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK) {
            // Example: a main-hand right click on a block while holding a sword runs
            // RIGHT_CLICK_BLOCK and, on PASS, RIGHT_CLICK_ITEM with the sword. The off-hand call
            // fails the hand check and goes straight here. An empty hand gives a null item and
            // fires neither item hook.
            if (e.getItem() != null) {
                EventResult r = InteractionEvent.RIGHT_CLICK_ITEM.invoker().process(e.getPlayer(), e.getItem());
                if (r.interrupts()) e.setCancelled(true);
            }
        } else if (e.getAction() == org.bukkit.event.block.Action.PHYSICAL && e.getClickedBlock() != null) {
            // Every PHYSICAL action on a block is forwarded as FARMLAND_TRAMPLE, whatever the
            // block is, and the float argument is always 0f here.
            EventResult r = InteractionEvent.FARMLAND_TRAMPLE.invoker()
                    .process(e.getPlayer().getWorld(), e.getClickedBlock(), 0f, e.getPlayer());
            if (r.interrupts()) e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onInteractEntity(org.bukkit.event.player.PlayerInteractEntityEvent e) {
        EventResult r = InteractionEvent.INTERACT_ENTITY.invoker().process(e.getPlayer(), e.getRightClicked());
        if (r.interrupts()) e.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onAttackEntity(org.bukkit.event.entity.EntityDamageByEntityEvent e) {
        // Only a Player who is the direct damager counts; for a projectile, Bukkit reports the
        // projectile itself as damager, so shots are not forwarded.
        if (e.getDamager() instanceof Player p) {
            EventResult r = PlayerEvent.ATTACK_ENTITY.invoker().process(p, e.getEntity());
            if (r.interrupts()) e.setCancelled(true);
        }
    }

    // ── World Events ──────────────────────────────────────────────────────────

    @EventHandler(priority = EventPriority.NORMAL)
    public void onWorldLoad(WorldLoadEvent e) {
        // The world hooks pass only the world and read nothing back.
        LifecycleEvent.SERVER_LEVEL_LOAD.invoker().process(e.getWorld());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onWorldUnload(WorldUnloadEvent e) {
        LifecycleEvent.SERVER_LEVEL_UNLOAD.invoker().process(e.getWorld());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onWorldSave(WorldSaveEvent e) {
        LifecycleEvent.SERVER_LEVEL_SAVE.invoker().process(e.getWorld());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onServerLoad(ServerLoadEvent e) {
        // Bukkit fires ServerLoadEvent after plugins are enabled, both on startup and on reload,
        // so SERVER_STARTED can fire more than once.
        LifecycleEvent.SERVER_STARTED.invoker().process(Bukkit.getServer());
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onLightningStrike(org.bukkit.event.weather.LightningStrikeEvent e) {
        Location loc = e.getLightning().getLocation();
        World world = e.getWorld();
        // Entities within 3 blocks each way of the bolt (a 6×6×6 box) are copied into a new list;
        // the result is never read, so strikes cannot be cancelled here.
        List<Entity> nearby = new ArrayList<>(world.getNearbyEntities(loc, 3, 3, 3));
        LightningEvent.STRIKE.invoker().process(e.getLightning(), world, loc, nearby);
    }

    public static void stop() {
        // STOPPING and then STOPPED fire back to back, synchronously, within this single call.
        LifecycleEvent.SERVER_STOPPING.invoker().process(Bukkit.getServer());
        LifecycleEvent.SERVER_STOPPED.invoker().process(Bukkit.getServer());
    }
}
