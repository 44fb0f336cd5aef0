// Stand-in for Minecraft's Item: stack size, durability and food flag, and the tooltip hook.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    final int maxStack, maxDamage; final boolean food;
    String name; // a vanilla item's English name: the stand-in has no language file for them
    public Item(Properties p) { maxStack = p.stack; maxDamage = p.damage; food = p.food; }
    public static class Properties {
        int stack = 64, damage; boolean food;
        public Properties m_41487_(int n) { stack = n; return this; }
        public Properties durability(int n) { damage = n; stack = 1; return this; }
        public Properties food() { food = true; return this; }
    }
    public boolean m_41472_() { return food; }
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {}
    /** The item's name for a stack: its English name, else the one its mod's en_us.json gives, else the description id. */
    public String name(ItemStack stack) { return name != null ? name : ItemStack.translate(getDescriptionId()); }
    public String getDescriptionId() { ResourceLocation id = ForgeRegistries.ITEMS.getKey(this); return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_(); }
}
