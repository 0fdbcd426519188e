/* Stand-in for a Minecraft server level (the game cannot be had here). */
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, String dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean addFreshEntity(net.minecraft.world.entity.Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    /** Writes the level out; skipSave is the autosave-off case, in which nothing is written. */
    public void save(net.minecraft.util.ProgressListener progress, boolean flush, boolean skipSave) {
        if (!skipSave && progress != null) progress.progressStage(net.minecraft.network.chat.Component.literal("Saving " + dimensionName()));
    }
}
