// Stand-in for Minecraft's Mob: AI and despawn flags.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public boolean noAi, persistent;
    public Mob(EntityType<?> type, Level level) { super(type, level); }
    public void m_21557_(boolean v) { noAi = v; }
    public void m_21530_() { persistent = true; }
}
