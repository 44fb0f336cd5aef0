// Stand-in for the TACZ ammo builder: a tagged tacz:ammo.
package com.tacz.guns.api.item.builder;
import net.minecraft.resources.ResourceLocation;
public final class AmmoItemBuilder {
    private ResourceLocation id; private int n = 1;
    public static AmmoItemBuilder create() { return new AmmoItemBuilder(); }
    public AmmoItemBuilder setId(ResourceLocation r) { id = r; return this; }
    public AmmoItemBuilder setCount(int c) { n = c; return this; }
    public net.minecraft.world.item.ItemStack build() { return GunItemBuilder.stack("ammo", n, "AmmoId", id); }
}
