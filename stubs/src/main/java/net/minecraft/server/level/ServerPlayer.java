/*
 * Stand-in for Minecraft's server-side player (the game cannot be had here): a name, a permission
 * level, a level; it collects the system messages it is sent.
 */
package net.minecraft.server.level;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private int permissionLevel;
    private final List<Component> systemMessages = new CopyOnWriteArrayList<>();

    public ServerPlayer(MinecraftServer server, String name, int permissionLevel) {
        super(name, server.overworld());
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public PermissionSet permissions() {
        return new PermissionSet(permissionLevel);
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, permissionLevel);
    }

    public void sendSystemMessage(Component message) {
        // The message is only recorded here, while the game's player sends it over the client
        // connection and keeps no list.
        systemMessages.add(message);
    }

    public List<Component> getSystemMessages() {
        return systemMessages;
    }

    private final net.minecraft.server.PlayerAdvancements advancements = new net.minecraft.server.PlayerAdvancements(this);

    public net.minecraft.server.PlayerAdvancements getAdvancements() {
        return advancements;
    }

    public void initMenu(net.minecraft.world.inventory.AbstractContainerMenu menu) {
        this.containerMenu = menu;
    }

    public void doCloseContainer() {
        // The menu is set to null here, where the game sets it back to the player's own inventory
        // menu.
        this.containerMenu = null;
    }
}
