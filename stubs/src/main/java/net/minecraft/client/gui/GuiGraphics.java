// Stand-in for GUI drawing: fills, gradients, text, items and tooltips drawn with java.awt into the render target.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;

public class GuiGraphics {
    final Minecraft mc; final BufferedImage img; final Graphics2D g; final PoseStack pose = new PoseStack();
    public GuiGraphics(Minecraft mc) { this.mc = mc; img = mc.m_91385_().image(); g = img.createGraphics(); g.setFont(new java.awt.Font("Monospaced", 1, 9)); pose.m_85841_(mc.m_91268_().scale(), mc.m_91268_().scale(), 1); }
    public PoseStack m_280168_() { return pose; }
    Graphics2D g() { g.setTransform(pose.last); return g; }
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { m_280024_(x1, y1, x2, y2, argb, argb); }
    public void m_280024_(int x1, int y1, int x2, int y2, int top, int bottom) { int y = Math.min(y1, y2); g().setPaint(new GradientPaint(0, y, new Color(top, true), 0, Math.max(y1, y2), new Color(bottom, true))); g.fillRect(Math.min(x1, x2), y, Math.abs(x2 - x1), Math.abs(y2 - y1)); }
    // Text colours without alpha are opaque; the shadow is a quarter as bright, one pixel down and right.
    public int m_280056_(Font f, String s, int x, int y, int argb, boolean shadow) {
        if ((argb & 0xFC000000) == 0) argb |= 0xFF000000;
        for (int k = shadow ? 1 : 0; k >= 0; k--) { g().setColor(new Color(k > 0 ? (argb & 0xFCFCFC) >> 2 | argb & 0xFF000000 : argb, true)); for (int i = 0; i < s.length(); i++) g.drawString(s.substring(i, i + 1), x + 6 * i + k, y + 7 + k); }
        return x + f.m_92895_(s);
    }
    public void m_280137_(Font f, String s, int x, int y, int argb) { m_280056_(f, s, x - f.m_92895_(s) / 2, y, argb, true); }
    public void m_280653_(Font f, Component c, int x, int y, int argb) { m_280137_(f, c.getString(), x, y, argb); }
    public void m_280554_(Font f, FormattedText t, int x, int y, int width, int argb) {
        String line = null;
        for (String word : t.getString().split(" ")) if (line == null) line = word; else if (f.m_92895_(line + " " + word) > width) { m_280056_(f, line, x, y, argb, false); y += 9; line = word; } else line += " " + word;
        m_280056_(f, line, x, y, argb, false);
    }
    // An item is its layer0 texture at 16x16 (the top frame of a strip); a missing one is a magenta and black square.
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        BufferedImage t = mc.m_91291_().m_174264_(stack, null, null, 0).m_6160_().m_245424_().image();
        if (t != null) g().drawImage(t, x, y, x + 16, y + 16, 0, 0, t.getWidth(), t.getWidth(), null);
        else { m_280509_(x, y, x + 16, y + 16, 0xFF000000); m_280509_(x, y, x + 8, y + 8, 0xFFF800F8); m_280509_(x + 8, y + 8, x + 16, y + 16, 0xFFF800F8); }
    }
    public void m_280370_(Font f, ItemStack stack, int x, int y) { String s = "" + stack.m_41613_(); if (stack.m_41613_() > 1) m_280056_(f, s, x + 17 - f.m_92895_(s), y + 9, -1, true); }
    // The hover name, then the item's own lines in their colours; the box moves left when it would leave the window.
    public void m_280153_(Font f, ItemStack stack, int x, int y) {
        var lines = new ArrayList<Component>(); lines.add(stack.m_41786_()); stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        int w = 0, h = lines.size() * 10 + 6, tx = x + 12, ty = y - 12; for (Component c : lines) w = Math.max(w, f.m_92895_(c.getString()));
        if (pose.last.transform(new Point(tx + w + 4, 0), null).getX() > img.getWidth()) tx = x - 16 - w;
        m_280509_(tx - 4, ty - 4, tx + w + 4, ty + h - 2, 0xFF2D1B4E); m_280509_(tx - 3, ty - 3, tx + w + 3, ty + h - 3, 0xF0100818);
        for (Component c : lines) { m_280056_(f, c.getString(), tx, ty, c instanceof MutableComponent m && m.style != null ? m.style.color : -1, true); ty += c == lines.get(0) ? 12 : 10; }
    }
}
