// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
// Reads plugin.yml, creates the main class (which must extend JavaPlugin) and enables/disables it.
// The data folder is plugins/<name>, as on a server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    private final Server server;

    public JavaPluginLoader(Server server) { this.server = server; }

    public Plugin loadPlugin(File file) throws InvalidPluginException, InvalidDescriptionException {
        File yml = file.isDirectory() ? new File(file, "plugin.yml") : file;
        PluginDescriptionFile description;
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(yml.toPath()), StandardCharsets.UTF_8)) {
            description = new PluginDescriptionFile(reader);
        } catch (IOException e) {
            throw new InvalidPluginException("Cannot read " + yml, e);
        }
        JavaPlugin plugin;
        try {
            // Uses this loader's own class loader, while Bukkit gives each plugin its own.
            Class<?> main = Class.forName(description.getMain(), true, JavaPluginLoader.class.getClassLoader());
            plugin = main.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new InvalidPluginException("Cannot create main class " + description.getMain(), e);
        }
        plugin.init(server, description, new File("plugins", description.getName()));
        return plugin;
    }

    /**
     * onEnable exceptions propagate and no PluginEnableEvent is called; Bukkit logs them and calls
     * the event.
     */
    public void enablePlugin(Plugin plugin) {
        System.out.println("[" + plugin.getName() + "] Enabling " + plugin.getName());
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public void disablePlugin(Plugin plugin) {
        System.out.println("[" + plugin.getName() + "] Disabling " + plugin.getName());
        ((JavaPlugin) plugin).setEnabled(false);
    }
}
