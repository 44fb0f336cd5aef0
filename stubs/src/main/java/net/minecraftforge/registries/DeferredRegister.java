// Stand-in for Forge's DeferredRegister: entries registered when the mod bus posts RegisterEvent.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry; private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private DeferredRegister(IForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }
    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) { return new DeferredRegister<>(registry, modid); }
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) { RegistryObject<I> o = new RegistryObject<>(new ResourceLocation(modid, name)); entries.put(o, sup); return o; }
    public void register(IEventBus bus) { bus.register(this); }
    /**
     * Registers every entry on each RegisterEvent, whatever registry it names; Forge registers
     * only those of the event's registry.
     */
    @SuppressWarnings("unchecked")
    @SubscribeEvent public void onRegister(RegisterEvent e) { entries.forEach((o, sup) -> { T v = sup.get(); registry.register(o.getId(), v); ((RegistryObject<T>) o).value = v; }); }
}
