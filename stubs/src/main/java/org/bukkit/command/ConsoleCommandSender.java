// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
// The console: an operator holding every permission; what it is sent is printed.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) { System.out.println("[Server] " + message); }

    @Override
    public String getName() { return "CONSOLE"; }

    @Override
    public Server getServer() { return Bukkit.getServer(); }

    @Override
    public boolean isOp() { return true; }

    @Override
    public boolean isPermissionSet(String name) { return false; }

    @Override
    public boolean hasPermission(String name) { return true; }
}
