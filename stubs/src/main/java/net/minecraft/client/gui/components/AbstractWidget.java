// Stand-in for a GUI widget: a rectangle with a message that can be shown, hovered, focused and clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements net.minecraft.client.gui.components.events.GuiEventListener {
    public boolean f_93623_ = true, f_93624_ = true, focused, hovered;
    protected int x, y, w, h; protected Component message;
    protected AbstractWidget(int x, int y, int w, int h, Component m) { this.x = x; this.y = y; this.w = w; this.h = h; message = m; }
    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public int m_5711_() { return w; }
    public int m_93694_() { return h; }
    public boolean m_198029_() { return hovered || focused; }
    public Component m_6035_() { return message; }
    public void m_88315_(GuiGraphics g, int mx, int my, float d) { if (f_93624_) { hovered = mx >= x && my >= y && mx < x + w && my < y + h; m_87963_(g, mx, my, d); } }
    protected abstract void m_87963_(GuiGraphics g, int mx, int my, float d);
    /**
     * A click plays no sound here and onClick gets no position, while the game's widget plays the
     * button sound and passes the click coordinates.
     */
    @Override public boolean m_6375_(double mx, double my, int b) { if (!f_93623_ || !f_93624_ || b != 0 || mx < x || my < y || mx >= x + w || my >= y + h) return false; onClick(); return true; }
    public void onClick() { }
}
