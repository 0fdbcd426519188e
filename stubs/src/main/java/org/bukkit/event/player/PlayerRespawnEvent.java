// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * The respawn location is final here with no setter, unlike Bukkit, where handlers can move it
 * with setRespawnLocation.
 */
public class PlayerRespawnEvent extends Event {
    private final Player player;
    private final Location respawnLocation;
    private final RespawnReason respawnReason;

    public PlayerRespawnEvent(Player player, Location respawnLocation, RespawnReason respawnReason) {
        this.player = player;
        this.respawnLocation = respawnLocation;
        this.respawnReason = respawnReason;
    }

    public Player getPlayer() { return player; }

    public Location getRespawnLocation() { return respawnLocation; }

    public RespawnReason getRespawnReason() { return respawnReason; }

    public enum RespawnReason { DEATH, END_PORTAL, PLUGIN }
}
