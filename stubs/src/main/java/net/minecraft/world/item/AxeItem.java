// Stand-in for Minecraft's AxeItem: a weapon item.
package net.minecraft.world.item;

public class AxeItem extends Item { public AxeItem(Properties p) { super(p); } }
