/*
 * The plugin's main class, named in plugin.yml. Enabling it bridges the Bukkit events and starts
 * the tick loop (SpigotEventListener.init) and opens the outgoing channel on which configs are
 * synced to players; disabling it fires the stop lifecycle events.
 */
package me.telnero.catoapi.spigot;

import me.telnero.catoapi.spigot.config.CatoConfig;
import me.telnero.catoapi.spigot.event.internal.SpigotEventListener;

import org.bukkit.plugin.java.JavaPlugin;

public class CatoAPISpigot extends JavaPlugin {

    private static CatoAPISpigot instance;

    public static CatoAPISpigot getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        getServer().getMessenger().registerOutgoingPluginChannel(this, CatoConfig.SYNC_CHANNEL);
        SpigotEventListener.init(this);
    }

    @Override
    public void onDisable() {
        SpigotEventListener.stop();
    }
}
