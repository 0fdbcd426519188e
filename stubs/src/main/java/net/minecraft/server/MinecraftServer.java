/*
 * Stand-in for the Minecraft server (the game cannot be had here): its levels, its player list and
 * its console's command source.
 */
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer implements Executor {
    private final PlayerList playerList = new PlayerList();
    private final Map<String, ServerLevel> levels = new LinkedHashMap<>();
    private final boolean dedicated;

    public MinecraftServer(boolean dedicated) {
        this.dedicated = dedicated;
        levels.put("minecraft:overworld", new ServerLevel(this, "minecraft:overworld"));
        levels.put("minecraft:the_nether", new ServerLevel(this, "minecraft:the_nether"));
        levels.put("minecraft:the_end", new ServerLevel(this, "minecraft:the_end"));
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerLevel overworld() {
        return levels.get("minecraft:overworld");
    }

    public Map<String, ServerLevel> levelsByName() {
        return levels;
    }

    public boolean isDedicatedServer() {
        return dedicated;
    }

    /** Runs the task: the stand-in host runs the server on the one thread it also runs the client on. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4);
    }
}
