// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.permissions;

import org.bukkit.plugin.Plugin;

public class PermissionAttachment {
    private final Plugin plugin;
    private final Object permissible;

    public PermissionAttachment(Plugin plugin, Object permissible) {
        this.plugin = plugin;
        this.permissible = permissible;
    }
}
