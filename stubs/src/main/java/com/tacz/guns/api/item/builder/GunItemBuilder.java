// Stand-in for the TACZ gun builder: a tagged tacz:gun.
package com.tacz.guns.api.item.builder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
public final class GunItemBuilder {
    private ResourceLocation id; private int ammo;
    public static GunItemBuilder create() { return new GunItemBuilder(); }
    public GunItemBuilder setId(ResourceLocation r) { id = r; return this; }
    public GunItemBuilder setAmmoCount(int n) { ammo = n; return this; }
    public ItemStack build() { ItemStack s = stack("gun", 1, "GunId", id); s.m_41784_().m_128405_("Ammo", ammo); return s; }
    static ItemStack stack(String item, int n, String k, ResourceLocation id) {
        ItemStack s = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("tacz", item)), n); s.m_41784_().m_128359_(k, id.toString()); return s;
    }
}
