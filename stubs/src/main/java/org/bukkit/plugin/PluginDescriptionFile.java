// Stand-in for the Bukkit/Paper server API (org.bukkit), which cannot be had here.
// Reads the top-level "key: value" lines of a plugin.yml (name, main).
package org.bukkit.plugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public class PluginDescriptionFile {
    private final Map<String, String> values = new HashMap<>();

    public PluginDescriptionFile(Reader reader) throws InvalidDescriptionException {
        try (BufferedReader in = new BufferedReader(reader)) {
            String line;
            while ((line = in.readLine()) != null) {
                // Nested lines are skipped, while Bukkit parses the whole file as YAML.
                if (line.isBlank() || line.startsWith(" ") || line.startsWith("\t") || line.startsWith("#")) continue;
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String value = line.substring(colon + 1).trim();
                if (value.length() >= 2 && (value.startsWith("'") || value.startsWith("\""))) value = value.substring(1, value.length() - 1);
                values.put(line.substring(0, colon).trim(), value);
            }
        } catch (IOException e) {
            throw new InvalidDescriptionException(e.getMessage());
        }
        // Only name and main are required here; Bukkit also rejects a missing version or invalid
        // name.
        if (getName() == null || getName().isEmpty()) throw new InvalidDescriptionException("name is not defined");
        if (getMain() == null || getMain().isEmpty()) throw new InvalidDescriptionException("main is not defined");
    }

    public String getName() { return values.get("name"); }

    public String getMain() { return values.get("main"); }
}
