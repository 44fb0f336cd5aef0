// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag; saved as {id, Count, tag}.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);
    private final Item item; private int count; private CompoundTag tag;
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item == null ? Items.f_41852_ : item; this.count = count; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_41619_() { return this == f_41583_ || item == Items.f_41852_ || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public ItemStack m_41777_() { return m_255036_(count); }
    public ItemStack m_255036_(int n) { if (m_41619_()) return f_41583_; ItemStack s = new ItemStack(item, n); s.tag = tag == null ? null : TagParser.m_129359_(tag.toString()); return s; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public int m_41741_() { return item.maxStack; }
    public boolean m_150930_(Item i) { return m_41720_() == i; }
    public CompoundTag getTag() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    /**
     * Ignores the Unbreakable flag and emptiness, which the game's check honours.
     */
    public boolean m_41763_() { return item.maxDamage > 0; }
    public int m_41776_() { return item.maxDamage; }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    /** The custom name, a JSON text component as the game writes it (one that doesn't parse is passed over, as in the game), else the item's name. */
    public Component m_41786_() {
        // The name is flattened to plain text, dropping the styles that the game's parsed
        // component keeps.
        if (tag != null && tag.m_128469_("display").m_128425_("Name", 8)) try { return Component.m_237113_(text(JsonParser.parseString(tag.m_128469_("display").m_128461_("Name")))); } catch (RuntimeException e) { }
        // A literal English name, where the game gives a translatable component.
        return Component.m_237113_(m_41720_().name(this));
    }
    /** A text component's text: a string, an object's text and extra, or an array's parts. */
    private static String text(JsonElement e) {
        if (e.isJsonPrimitive()) return e.getAsString();
        StringBuilder b = new StringBuilder();
        if (e.isJsonObject()) { JsonObject o = e.getAsJsonObject(); if (o.has("text")) b.append(o.get("text").getAsString()); if (o.has("extra")) b.append(text(o.get("extra"))); }
        else for (JsonElement part : e.getAsJsonArray()) b.append(text(part));
        return b.toString();
    }
    public CompoundTag m_41739_(CompoundTag t) {
        // The count is written as the shown count, 0 for an empty stack, where the game writes its
        // raw count.
        t.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_()))); t.m_128365_("Count", new NumericTag(1, (byte) m_41613_()));
        if (tag != null) t.m_128365_("tag", TagParser.m_129359_(tag.toString())); return t;
    }
    public static ItemStack m_41712_(CompoundTag t) {
        ResourceLocation id = ResourceLocation.m_135820_(t.m_128461_("id"));
        ItemStack s = new ItemStack(id == null ? Items.f_41852_ : ForgeRegistries.ITEMS.getValue(id), t.m_128445_("Count"));
        if (s.m_41619_()) return f_41583_;
        if (t.m_128425_("tag", 10)) s.tag = t.m_128469_("tag"); return s;
    }
    public static boolean m_41728_(ItemStack a, ItemStack b) { return a.m_41619_() && b.m_41619_() || a.m_41613_() == b.m_41613_() && m_150942_(a, b); }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag); }
    @Override public String toString() { return m_41613_() + " " + ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
