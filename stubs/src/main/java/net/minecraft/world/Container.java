// Stand-in for Minecraft's Container: slots of item stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);
    default boolean m_7983_() { for (int i = 0; i < m_6643_(); i++) if (!m_8020_(i).m_41619_()) return false; return true; }
}
