/*
 * Stand-in for FML's ModList (the loader cannot be had here): the loaded mods' containers by id.
 * The stand-in loader adds a container for each mod it loads.
 */
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> containers = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /** Stand-in only: the loader lists a mod it loaded. */
    public synchronized ModContainer addContainer(ModContainer container) {
        containers.put(container.getModId(), container);
        return container;
    }

    public synchronized Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(containers.get(modId));
    }

    public synchronized boolean isLoaded(String modId) {
        return containers.containsKey(modId);
    }

    public synchronized List<ModContainer> getSortedMods() {
        return new ArrayList<>(containers.values());
    }
}
