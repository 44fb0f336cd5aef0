// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.npc.Villager;

/**
 * No factory or size here.
 */
public class EntityType<T extends Entity> { public static final EntityType<Villager> f_20492_ = new EntityType<>(); }
