// Stand-in for Forge's item registry: ids to entries and back; an unknown id gives the default (air).
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>(); private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
    private final Supplier<T> fallback;
    IForgeRegistry(Supplier<T> fallback) { this.fallback = fallback; }
    public T getValue(ResourceLocation id) { T air = fallback.get(); return byId.getOrDefault(id, air); }
    public ResourceLocation getKey(T value) { fallback.get(); return keys.get(value); }
    public boolean containsKey(ResourceLocation id) { fallback.get(); return byId.containsKey(id); }
    @Override public Iterator<T> iterator() { fallback.get(); return List.copyOf(byId.values()).iterator(); }
    /**
     * Accepts entries at any time; Forge throws once the registry is frozen after loading.
     */
    public void register(ResourceLocation id, T value) { if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id); keys.put(value, id); }
}
