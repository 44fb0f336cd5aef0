// Stand-in for Minecraft's SwordItem: a weapon item.
package net.minecraft.world.item;

public class SwordItem extends Item { public SwordItem(Properties p) { super(p); } }
