/*
 * Registers one ValuableItem per entry of Valuables.IDS through a deferred register, keeping each
 * RegistryObject in VALUABLES under its id in the same order. The register is then attached to the
 * mod event bus and Net is set up. On the client side only, ClientSmoke boots when the system
 * property caltevel.market.clientSmoke is true.
 */
package nl.caltevel.market;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The mod: registers the fifty valuables and the network channel. */
@Mod("caltevel_market")
public final class Market {
    public static final Logger LOG = LoggerFactory.getLogger("caltevel_market");
    static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "caltevel_market");
    /** In Valuables.IDS order. */
    public static final Map<String, RegistryObject<Item>> VALUABLES = new LinkedHashMap<>();

    public Market() {
        // Every entry is put into VALUABLES before the register joins the bus, so the map is
        // complete by the time the registry fills the objects in.
        for (String id : Valuables.IDS) VALUABLES.put(id, ITEMS.register(id, ValuableItem::new));
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        Net.init();
        // The client acceptance check runs only when asked for.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> { if (Boolean.getBoolean("caltevel.market.clientSmoke")) ClientSmoke.boot(); });
    }
}
