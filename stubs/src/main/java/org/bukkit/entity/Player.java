// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
// A connected player: op status, permissions, the messages it is shown, the plugin channels its
// client listens on and the plugin messages its client receives. Its actions (chat, commands,
// breaking a block, registering a channel, leaving) fire the events the server fires.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRegisterChannelEvent;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.ChannelNotRegisteredException;

public class Player extends HumanEntity implements CommandSender {
    /** A plugin message as the client received it. */
    public record PluginMessage(String channel, byte[] data) {}

    private boolean op;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final List<String> messages = new ArrayList<>();
    private final Set<String> channels = new HashSet<>();
    private final List<PluginMessage> pluginMessages = new ArrayList<>();

    public Player(String name, Location location) { super(name, location); }

    @Override
    public Server getServer() { return Bukkit.getServer(); }

    @Override
    public boolean isOp() { return op; }

    public void setOp(boolean value) { this.op = value; }

    @Override
    public boolean isPermissionSet(String name) { return permissions.containsKey(name.toLowerCase()); }

    /** A node set for this player wins; an unset node is held by operators, as the server's default. */
    @Override
    public boolean hasPermission(String name) {
        Boolean set = permissions.get(name.toLowerCase());
        return set != null ? set : op;
    }

    public PermissionAttachment addAttachment(Plugin plugin, String name, boolean value) {
        permissions.put(name.toLowerCase(), value);
        return new PermissionAttachment(plugin, this);
    }

    @Override
    public void sendMessage(String message) { messages.add(message); }

    /** What this player has been shown, oldest first. */
    public List<String> getReceivedMessages() { return messages; }

    public String getDisplayName() { return getName(); }

    /** Says a message, or runs a command if it starts with '/'. */
    public void chat(String msg) {
        if (msg.startsWith("/")) {
            if (!performCommand(msg.substring(1))) sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(false, this, msg, new HashSet<>(getServer().getOnlinePlayers()));
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        String line = String.format(event.getFormat(), getDisplayName(), event.getMessage());
        for (Player p : event.getRecipients()) p.sendMessage(line);
    }

    public boolean performCommand(String command) { return getServer().dispatchCommand(this, command); }

    /** Breaks the block as if this player had broken it: fires BlockBreakEvent, then clears the block. */
    public boolean breakBlock(Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, this);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        block.setType(org.bukkit.Material.AIR);
        return true;
    }

    public void kickPlayer(String message) {
        Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(this, getName() + " left the game"));
        getServer().disconnect(this);
    }

    /** The client announced it listens on a channel (minecraft:register). */
    public void addChannel(String channel) {
        if (channels.add(channel)) Bukkit.getPluginManager().callEvent(new PlayerRegisterChannelEvent(this, channel));
    }

    public Set<String> getListeningPluginChannels() { return channels; }

    /** The plugin must have registered the channel as outgoing; the client gets it only if it listens on it. */
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new ChannelNotRegisteredException(channel);
        }
        if (channels.contains(channel)) pluginMessages.add(new PluginMessage(channel, message.clone()));
    }

    /** The plugin messages this player's client has received, oldest first. */
    public List<PluginMessage> getReceivedPluginMessages() { return pluginMessages; }
}
