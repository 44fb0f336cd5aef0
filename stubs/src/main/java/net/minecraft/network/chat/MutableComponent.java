// Stand-in for Minecraft's MutableComponent: a literal text with one colour style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    public ChatFormatting style;
    MutableComponent(String text) { this.text = text; }
    public MutableComponent m_130940_(ChatFormatting f) { style = f; return this; }
    @Override public String getString() { return text; }
    @Override public String toString() { return text; }
}
