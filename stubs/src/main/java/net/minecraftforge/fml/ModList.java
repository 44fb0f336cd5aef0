// Stand-in for Forge's ModList: which mods are loaded.
package net.minecraftforge.fml;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> mods = ConcurrentHashMap.newKeySet();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String id) { return mods.contains(id); }
    /**
     * Forge's ModList has no such method.
     */
    public void add(String id) { mods.add(id); }
}
