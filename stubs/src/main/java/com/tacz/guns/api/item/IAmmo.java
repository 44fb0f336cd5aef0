// Stand-in for the TACZ ammo item: id from the tag.
package com.tacz.guns.api.item;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
public interface IAmmo {
    default ResourceLocation getAmmoId(ItemStack s) { return id(s, "AmmoId"); }
    static ResourceLocation id(ItemStack s, String k) { var t = s.getTag(); return t == null ? null : ResourceLocation.m_135820_(t.m_128461_(k)); }
}
