// Stand-in for a GUI button: a click runs its OnPress.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    public interface OnPress { void onPress(Button b); }
    public interface CreateNarration { Component narrate(Component m); }
    public static final CreateNarration f_252438_ = m -> m;
    final OnPress onPress;
    /**
     * The narration argument is dropped here, unlike the game's Button, which keeps it to narrate
     * the button.
     */
    public Button(int x, int y, int w, int h, Component m, OnPress p, CreateNarration n) { super(x, y, w, h, m); onPress = p; }
    @Override public void onClick() { onPress.onPress(this); }
    @Override protected void m_87963_(GuiGraphics g, int mx, int my, float d) {
        g.m_280509_(x, y, x + w, y + h, f_93623_ && hovered ? -1 : 0xFF000000); g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, f_93623_ ? 0xFF6F6F6F : 0xFF333333);
        g.m_280653_(net.minecraft.client.Minecraft.m_91087_().f_91062_, message, x + w / 2, y + (h - 8) / 2, f_93623_ ? -1 : 0xFFA0A0A0);
    }
}
