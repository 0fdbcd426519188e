/*
 * Stand-in for Minecraft's command source (the game cannot be had here): a player, or the server
 * console when the entity is null, with its permission level.
 */
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public PermissionSet permissions() {
        return new PermissionSet(permissionLevel);
    }

    public Entity getEntity() {
        return entity;
    }

    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    /** Where the source stands; the console stands at the origin. */
    public Vec3 getPosition() {
        return entity == null ? new Vec3(0, 0, 0) : new Vec3(entity.getX(), entity.getY(), entity.getZ());
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel getLevel() {
        return entity != null && entity.level() instanceof ServerLevel level ? level : server.overworld();
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        // broadcastToOps is ignored, so the message only goes back to this source, whereas the
        // game can also send it to operators when the flag is set.
        sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        // The failure text is passed on as given, whereas the game colours it red first.
        sendSystemMessage(message);
    }

    public void sendSystemMessage(Component message) {
        if (getPlayer() != null) {
            getPlayer().sendSystemMessage(message);
        } else {
            System.out.println("[Server] " + message.getString());
        }
    }
}
