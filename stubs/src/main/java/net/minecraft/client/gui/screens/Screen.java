// Stand-in for a GUI screen: widgets that get drawn, clicked and typed into (other mouse input is ignored).
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/**
 * Release, drag and scroll keep the interface defaults and reach no widget, unlike the game's
 * Screen, which passes them on to its children.
 */
public class Screen implements GuiEventListener {
    public Minecraft f_96541_; public Font f_96547_; public int f_96543_, f_96544_;
    public final Component title; final List<AbstractWidget> widgets = new ArrayList<>(); public AbstractWidget focused;
    public Screen(Component t) { title = t; }
    public void init(Minecraft mc, int w, int h) { f_96541_ = mc; f_96547_ = mc.f_91062_; f_96543_ = w; f_96544_ = h; m_232761_(); }
    protected void m_7856_() { }
    public void m_232761_() { widgets.clear(); focus(null); m_7856_(); }
    protected <T extends AbstractWidget> T m_142416_(T w) { widgets.add(w); return w; }
    public List<? extends GuiEventListener> m_6702_() { return widgets; }
    public void m_7379_() { f_96541_.m_91152_(null); }
    public boolean m_7043_() { return true; }
    public void m_88315_(GuiGraphics g, int mx, int my, float d) { for (AbstractWidget w : widgets) w.m_88315_(g, mx, my, d); }
    public void m_280273_(GuiGraphics g) { g.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010); }
    void focus(AbstractWidget w) { if (focused != null) focused.focused = false; focused = w; if (w != null) w.focused = true; }
    // The first widget that takes the click wins; its callback may rebuild the list, so return at once.
    @Override public boolean m_6375_(double x, double y, int b) { for (AbstractWidget w : widgets) if (w.m_6375_(x, y, b)) { focus(w); return true; } focus(null); return false; }
    @Override public boolean charTyped(char c) { return focused != null && focused.charTyped(c); }
    public boolean type(String s) { boolean any = false; for (char c : s.toCharArray()) any |= charTyped(c); return any; }
}
