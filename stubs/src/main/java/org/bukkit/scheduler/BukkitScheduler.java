// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
// Tasks run on server ticks: each call of mainThreadHeartbeat() is one tick and runs the timers
// that are due (first after their delay, then every period ticks).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        if (!plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        BukkitTask t = new BukkitTask(plugin, task, currentTick + Math.max(1L, delay), Math.max(1L, period));
        tasks.add(t);
        return t;
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(t -> t.owner == plugin);
    }

    /** One server tick. */
    public void mainThreadHeartbeat() {
        currentTick++;
        for (BukkitTask t : new ArrayList<>(tasks)) {
            if (!tasks.contains(t) || t.nextRun > currentTick) continue;
            t.task.run();
            t.nextRun = currentTick + t.period;
        }
    }
}
