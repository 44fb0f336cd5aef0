/*
 * Connects TaCZ guns and ammo to the market catalog. key turns a stack into "gun@<id>" or
 * "ammo@<id>", and returns null for any other item. valid checks that the id still has a common
 * index entry, and treats other stacks as valid. populate registers every indexed gun and ammo
 * type under the same key format.
 */
package nl.caltevel.market;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IAmmo;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.builder.AmmoItemBuilder;
import com.tacz.guns.api.item.builder.GunItemBuilder;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class TaczCatalog {
    public static String key(ItemStack s) {
        if (s.m_41720_() instanceof IGun g) return "gun@" + g.getGunId(s);
        if (s.m_41720_() instanceof IAmmo a) return "ammo@" + a.getAmmoId(s);
        return null;
    }

    public static boolean valid(ItemStack s) {
        if (s.m_41720_() instanceof IGun g) return TimelessAPI.getCommonGunIndex(g.getGunId(s)).isPresent();
        if (s.m_41720_() instanceof IAmmo a) return TimelessAPI.getCommonAmmoIndex(a.getAmmoId(s)).isPresent();
        return true;
    }

    public static void populate() {
        for (var e : TimelessAPI.getAllCommonGunIndex()) {
            ResourceLocation id = e.getKey();
            // The five listed gun ids get 50000 as the final Catalog.add argument, and every other
            // gun gets 0.
            long b = Set.of("tacz:glock_17","tacz:m1911","tacz:ak47","tacz:m4a1","tacz:db_short")
                    .contains(id.toString()) ? 50000 : 0;
            // Guns are built with zero ammo, and both guns and ammo use the "gun" category.
            Catalog.add("gun@" + id,
                    GunItemBuilder.create().setId(id).setAmmoCount(0).build(), "gun", 10000, b);
        }
        // Ammo entries are single-round stacks with fixed arguments 10 and 30.
        for (var e : TimelessAPI.getAllCommonAmmoIndex())
            Catalog.add("ammo@" + e.getKey(),
                    AmmoItemBuilder.create().setId(e.getKey()).setCount(1).build(), "gun", 10, 30);
    }
}
