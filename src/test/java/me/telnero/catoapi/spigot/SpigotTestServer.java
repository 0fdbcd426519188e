/*
 * Gives tests a Bukkit server with one world and the enabled plugin, plus helpers to connect
 * players and to run scheduler ticks by hand. The constructor replaces the static Bukkit server,
 * so the newest instance is the one that Bukkit calls reach.
 */
package me.telnero.catoapi.spigot;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.plugin.Plugin;

/** Starts the stand-in server as a server does: world, then the plugin from plugin.yml, then the load event. */
public final class SpigotTestServer {
    public final Server server = new Server();
    public final World world;
    public final Plugin plugin;

    public SpigotTestServer() throws Exception {
        // This must come before createWorld, which goes through the static Bukkit server.
        Bukkit.setServer(server);
        world = Bukkit.createWorld(new WorldCreator("world"));
        // The plugin.yml is read from the root of the test classpath.
        plugin = server.getPluginManager().loadPlugin(new File(SpigotTestServer.class.getResource("/plugin.yml").toURI()));
        server.getPluginManager().enablePlugin(plugin);
        server.getPluginManager().callEvent(new ServerLoadEvent(ServerLoadEvent.LoadType.STARTUP));
    }

    public Player join(String name, boolean op) {
        // Players spawn at the centre of block 0, 64, 0, so relative coordinates in commands start
        // from y 64.
        Player player = new Player(name, new Location(world, 0.5, 64, 0.5));
        // Op status is set before connect, so it already holds when the player joins.
        player.setOp(op);
        server.connect(player);
        return player;
    }

    public void tick(int n) {
        // Each mainThreadHeartbeat is one server tick.
        for (int i = 0; i < n; i++) server.getScheduler().mainThreadHeartbeat();
    }
}
