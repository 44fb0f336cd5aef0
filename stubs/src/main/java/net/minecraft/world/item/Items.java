// Stand-in for Minecraft's Items: air and a handful of vanilla items, registered on first use of the registry.
package net.minecraft.world.item;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties()));
    static {
        reg("stone", new Item(new Item.Properties()));
        for (String food : new String[]{"bread", "cooked_beef", "carrot", "potato", "apple"}) reg(food, new Item(new Item.Properties().food()));
        reg("iron_sword", new SwordItem(new Item.Properties().durability(250)));
    }
    private static Item reg(String path, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", path), item);
        // Vanilla's English name for each item here is its id in title case (cooked_beef: Cooked Beef).
        item.name = Arrays.stream(path.split("_")).map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining(" "));
        return item;
    }
}
