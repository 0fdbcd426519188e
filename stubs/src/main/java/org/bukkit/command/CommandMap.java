// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
// The server's command map: commands by label (and fallbackPrefix:label); dispatch splits the line
// on spaces as the server does.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommandMap {
    private final Map<String, Command> knownCommands = new HashMap<>();

    public boolean register(String fallbackPrefix, Command command) {
        String label = command.getName().toLowerCase(Locale.ROOT).trim();
        knownCommands.put(fallbackPrefix.toLowerCase(Locale.ROOT).trim() + ":" + label, command);
        if (knownCommands.containsKey(label)) return false;
        knownCommands.put(label, command);
        return true;
    }

    public Command getCommand(String name) { return knownCommands.get(name.toLowerCase(Locale.ROOT)); }

    public Map<String, Command> getKnownCommands() { return knownCommands; }

    public boolean dispatch(CommandSender sender, String commandLine) throws CommandException {
        if (commandLine.startsWith("/")) commandLine = commandLine.substring(1);
        String[] parts = commandLine.split(" ");
        if (parts.length == 0) return false;
        Command target = getCommand(parts[0]);
        if (target == null) return false;
        try {
            target.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable t) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target.getName(), t);
        }
        return true;
    }

    public List<String> tabComplete(CommandSender sender, String cmdLine) {
        if (cmdLine.startsWith("/")) cmdLine = cmdLine.substring(1);
        int space = cmdLine.indexOf(' ');
        if (space == -1) {
            List<String> out = new ArrayList<>();
            // Every known label is offered here, prefixed ones included; Bukkit leaves out
            // commands the sender lacks permission for.
            for (String label : knownCommands.keySet()) if (label.startsWith(cmdLine.toLowerCase(Locale.ROOT))) out.add("/" + label);
            return out;
        }
        Command target = getCommand(cmdLine.substring(0, space));
        if (target == null) return null;
        String[] args = cmdLine.substring(space + 1).split(" ", -1);
        return target.tabComplete(sender, cmdLine.substring(0, space), args);
    }
}
