// Stand-in for Forge's ForgeRegistries: the item registry.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ForgeRegistries { public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>(() -> Items.f_41852_); }
