/*
 * Carries what a packet handler needs: the player the packet relates to, which side received it,
 * and an optional executor for deferring work.
 */
package me.telnero.catoapi.network;

import java.util.concurrent.Executor;

import net.minecraft.world.entity.player.Player;

public class PacketContext {
    private final Player player;
    private final boolean isClient;
    private final Executor executor;

    public PacketContext(Player player, boolean isClient, Executor executor) {
        this.player = player;
        this.isClient = isClient;
        this.executor = executor;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isClient() {
        return isClient;
    }

    public boolean isServer() {
        return !isClient;
    }

    // Executa a tarefa no executor, ou diretamente se não houver executor
    public void execute(Runnable task) {
        // With an executor set, whether the task has run by the time execute returns depends on
        // that executor.
        if (executor != null) {
            executor.execute(task);
        } else {
            task.run();
        }
    }
}
