// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
package org.bukkit.command;

public class CommandException extends RuntimeException {
    public CommandException(String message, Throwable cause) { super(message, cause); }
}
