// Stand-in for Minecraft's Inventory: 36 slots, the selected hotbar slot being the main hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = Arrays.asList(new ItemStack[36]);
    public int f_35977_;
    public Inventory() { m_6211_(); }
    public void m_6596_() {}
    public void m_6211_() { for (int i = 0; i < f_35974_.size(); i++) f_35974_.set(i, ItemStack.f_41583_); }
}
