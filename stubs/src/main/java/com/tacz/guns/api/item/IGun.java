// Stand-in for the TACZ gun item: id from the tag.
package com.tacz.guns.api.item;
import net.minecraft.world.item.ItemStack;
public interface IGun { default net.minecraft.resources.ResourceLocation getGunId(ItemStack s) { return IAmmo.id(s, "GunId"); } }
