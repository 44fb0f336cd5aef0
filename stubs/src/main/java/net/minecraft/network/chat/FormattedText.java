// Stand-in for Minecraft's FormattedText: text that can be drawn.
package net.minecraft.network.chat;

public interface FormattedText { String getString(); }
