// Stand-in for Minecraft's ChatFormatting: the text colours.
package net.minecraft;

public enum ChatFormatting {
    WHITE(0xFFFFFF), GRAY(0xAAAAAA), DARK_GRAY(0x555555), GOLD(0xFFAA00), RED(0xFF5555), GREEN(0x55FF55), YELLOW(0xFFFF55);
    public final int color;
    ChatFormatting(int color) { this.color = color; }
}
