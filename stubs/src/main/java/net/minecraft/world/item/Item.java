// Stand-in for Minecraft's Item: stack size, durability and food flag, and the tooltip hook.
package net.minecraft.world.item;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private static final Map<String, Map<String, String>> LANG = new HashMap<>();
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
    public String name(ItemStack stack) { if (name != null) return name; String key = getDescriptionId(); return LANG.computeIfAbsent(key.split("\\.")[1], Item::lang).getOrDefault(key, key); }
    @SuppressWarnings("unchecked")
    private static Map<String, String> lang(String ns) {
        try (InputStream in = Item.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) { return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class); }
        catch (Exception e) { return Map.of(); }
    }
    public String getDescriptionId() { ResourceLocation id = ForgeRegistries.ITEMS.getKey(this); return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_(); }
}
