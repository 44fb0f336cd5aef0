// Stand-in switch: turns on the optional mods and the Vault plugin.
package standin;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.*;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.bukkit.plugin.*;
public final class Mods {
    // TACZ names each gun and ammo from its index; here the index is its id.
    static class Gun extends Item implements IGun { Gun() { super(new Item.Properties().m_41487_(1)); } @Override public String name(ItemStack s) { return Objects.toString(getGunId(s), super.name(s)); } }
    static class Ammo extends Item implements IAmmo { Ammo() { super(new Item.Properties().m_41487_(64)); } @Override public String name(ItemStack s) { return Objects.toString(getAmmoId(s), super.name(s)); } }
    static void reg(String ns, String p, Item i) { ForgeRegistries.ITEMS.register(new ResourceLocation(ns, p), i); }
    static void index(Map<ResourceLocation, TimelessAPI.Index> m, String ids) { for (String p : ids.split(" ")) m.put(new ResourceLocation("tacz", p), new TimelessAPI.Index()); }
    public static void enable(String id) {
        if (id.equals("vault")) { PluginManager.PLUGINS.putIfAbsent("Vault", new Plugin(true)); ServicesManager.SERVICES.putIfAbsent(Economy.class, new Economy()); return; }
        if (!Set.of("tacz", "caltevel_phone").contains(id)) throw new IllegalArgumentException(id);
        if (ModList.get().isLoaded(id)) return;
        ModList.get().add(id);
        if (id.equals("tacz")) {
            // Registers straight into the item registry, outside the RegisterEvent that Forge
            // requires.
            reg(id, "gun", new Gun()); reg(id, "ammo", new Ammo());
            index(TimelessAPI.GUNS, "glock_17 m1911 ak47 m4a1 db_short mp5");
            index(TimelessAPI.AMMO, "9mm 45acp 762x39 556x45 12g");
        } else for (int v : new int[]{1, 10, 100, 1000}) reg(id, "cash_" + v, new Item(new Item.Properties().m_41487_(64)));
    }
    /**
     * Removes Vault, so getPlugin gives null; Bukkit still returns a disabled plugin, with
     * isEnabled false.
     */
    public static void disable(String id) { if (!id.equals("vault")) throw new IllegalArgumentException(id); PluginManager.PLUGINS.remove("Vault"); }
}
