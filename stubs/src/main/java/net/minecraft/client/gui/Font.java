// Stand-in for the GUI font: fixed metrics of 6 pixels per character and 9 per line.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String s) { return 6 * s.length(); }
    public String m_92834_(String s, int width) { return s.substring(0, Math.max(0, Math.min(s.length(), width / 6))); }
}
