// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    Server getServer();

    boolean isOp();

    boolean isPermissionSet(String name);

    boolean hasPermission(String name);
}
