// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
// A server holds its worlds, online players, plugin manager, scheduler, command map and messenger.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandMap commandMap = new CommandMap();
    private final Messenger messenger = new Messenger();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final List<World> worlds = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public CommandMap getCommandMap() { return commandMap; }

    public Messenger getMessenger() { return messenger; }

    public ConsoleCommandSender getConsoleSender() { return console; }

    public List<World> getWorlds() { return Collections.unmodifiableList(worlds); }

    public World getWorld(String name) {
        for (World w : worlds) if (w.getName().equals(name)) return w;
        return null;
    }

    /** Creates (or returns) a world and fires WorldLoadEvent for a new one. */
    public World createWorld(WorldCreator creator) {
        World existing = getWorld(creator.name());
        if (existing != null) return existing;
        World world = new World(creator.name());
        worlds.add(world);
        // Bukkit also fires WorldInitEvent before WorldLoadEvent; this stub fires only the load
        // event.
        pluginManager.callEvent(new WorldLoadEvent(world));
        return world;
    }

    public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<>(players)); }

    public Player getPlayerExact(String name) {
        for (Player p : players) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** Stand-in for a client logging in: the player is put in its world and PlayerJoinEvent fires. */
    public void connect(Player player) {
        players.add(player);
        player.getWorld().addEntity(player);
        pluginManager.callEvent(new PlayerJoinEvent(player, player.getName() + " joined the game"));
    }

    /** Called by Player.kickPlayer after PlayerQuitEvent. */
    public void disconnect(Player player) {
        players.remove(player);
        player.getWorld().removeEntity(player);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        return commandMap.dispatch(sender, commandLine);
    }

    /** Vanilla selectors: @a, @p, @s, @e, @r, or a player name. */
    public List<Entity> selectEntities(CommandSender sender, String selector) {
        List<Entity> out = new ArrayList<>();
        switch (selector) {
            case "@a" -> out.addAll(players);
            case "@r" -> { if (!players.isEmpty()) out.add(players.get((int) (Math.random() * players.size()))); }
            case "@p" -> {
                if (sender instanceof Entity e) {
                    Player best = null;
                    double bestDist = Double.MAX_VALUE;
                    for (Player p : players) {
                        if (p.getWorld() != e.getWorld()) continue;
                        double d = p.getLocation().distanceSquared(e.getLocation());
                        if (d < bestDist) { bestDist = d; best = p; }
                    }
                    if (best != null) out.add(best);
                } else if (!players.isEmpty()) out.add(players.get(0));
            }
            case "@s" -> { if (sender instanceof Entity e) out.add(e); }
            case "@e" -> { for (World w : worlds) out.addAll(w.getEntities()); }
            default -> {
                // Selectors with arguments, such as @a[distance=..5], land here and throw, whereas
                // Bukkit hands them to the vanilla parser.
                if (selector.startsWith("@")) throw new IllegalArgumentException("Unknown selector: " + selector);
                Player p = getPlayerExact(selector);
                if (p != null) out.add(p);
            }
        }
        return out;
    }
}
