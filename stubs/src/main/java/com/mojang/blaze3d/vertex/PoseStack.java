// Stand-in for the pose stack: a stack of 2D transforms applied to all GUI drawing.
package com.mojang.blaze3d.vertex;

import java.awt.geom.AffineTransform;

public class PoseStack {
    public AffineTransform last = new AffineTransform();
    final java.util.ArrayDeque<AffineTransform> stack = new java.util.ArrayDeque<>();
    public void m_85836_() { stack.push(new AffineTransform(last)); }
    public void m_85849_() { last = stack.pop(); }
    public void m_85841_(float x, float y, float z) { last.scale(x, y); }
    public void m_252880_(float x, float y, float z) { last.translate(x, y); }
}
