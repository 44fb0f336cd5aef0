// Stand-in for Minecraft's ProjectileWeaponItem: a weapon item.
package net.minecraft.world.item;

public class ProjectileWeaponItem extends Item { public ProjectileWeaponItem(Properties p) { super(p); } }
