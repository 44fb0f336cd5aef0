// Stand-in for Minecraft's LivingEntity: body rotation and the items in its hands.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float f_20883_;
    protected final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public ItemStack m_21205_() { return hands[0]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
}
