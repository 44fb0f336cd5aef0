// Stand-in for Minecraft's Player: game profile and inventory; the main hand is the selected slot.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(); private final GameProfile profile;
    /**
     * The type is null, not the game's player type.
     */
    public Player(Level level, GameProfile profile) { super(null, level); this.profile = profile; uuid = profile.getId(); }
    public Inventory m_150109_() { return inventory; }
    public GameProfile m_36316_() { return profile; }
    @Override public ItemStack m_21205_() { return inventory.f_35974_.get(inventory.f_35977_); }
    /**
     * The off hand skips the inventory's off-hand list.
     */
    @Override public void m_21008_(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack); else super.m_21008_(hand, stack); }
}
