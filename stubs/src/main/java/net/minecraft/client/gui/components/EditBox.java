// Stand-in for a one-line text field: focused by a click, takes typed characters (backspace deletes).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    final Font font; String value = ""; int max = 32, color = 0xFFE0E0E0; boolean bordered = true;
    public EditBox(Font f, int x, int y, int w, int h, Component m) { super(x, y, w, h, m); font = f; }
    public void m_94144_(String s) { value = s.length() > max ? s.substring(0, max) : s; }
    public String m_94155_() { return value; }
    public void m_94182_(boolean b) { bordered = b; }
    public void m_94199_(int n) { max = n; m_94144_(value); }
    public void m_94202_(int c) { color = c; }
    @Override public boolean charTyped(char c) {
        if (!focused || !f_93623_ || !f_93624_) return false;
        // Text only grows or shrinks at its end here. The game's EditBox edits at its cursor,
        // takes backspace as a key press and refuses characters that chat disallows.
        if (c == '\b') value = value.isEmpty() ? value : value.substring(0, value.length() - 1); else if (c >= ' ') m_94144_(value + c);
        return true;
    }
    @Override protected void m_87963_(GuiGraphics g, int mx, int my, float d) {
        if (bordered) { g.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, focused ? -1 : 0xFFA0A0A0); g.m_280509_(x, y, x + w, y + h, 0xFF000000); }
        String s = value; while (font.m_92895_(s) > w - (bordered ? 14 : 6)) s = s.substring(1);
        g.m_280056_(font, focused ? s + "_" : s, bordered ? x + 4 : x, y + (h - 8) / 2, f_93623_ ? color : 0xFF707070, true);
    }
}
