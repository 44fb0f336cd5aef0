// Stand-in for the title screen: a plain backdrop shown once the client has loaded.
package net.minecraft.client.gui.screens;

public class TitleScreen extends Screen {
    public TitleScreen() { super(net.minecraft.network.chat.Component.m_237113_("Title screen")); }
    @Override public void m_88315_(net.minecraft.client.gui.GuiGraphics g, int mx, int my, float d) { g.m_280024_(0, 0, f_96543_, f_96544_, 0xFF20303A, 0xFF0C1014); g.m_280653_(f_96547_, title, f_96543_ / 2, f_96544_ / 3, -1); }
}
