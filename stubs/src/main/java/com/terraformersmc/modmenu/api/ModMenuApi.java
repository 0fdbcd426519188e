/* Stand-in for ModMenu's entrypoint interface (ModMenu cannot be had here). */
package com.terraformersmc.modmenu.api;

import java.util.Map;

public interface ModMenuApi {
    /** The config screen of the mod that declares this entrypoint. */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return screen -> null;
    }

    /** Config screens this mod provides for other mods, by mod id. */
    default Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        return Map.of();
    }
}
