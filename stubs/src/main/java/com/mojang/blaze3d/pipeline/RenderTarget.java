// Stand-in for the main render target: the image each frame is drawn into.
package com.mojang.blaze3d.pipeline;

public record RenderTarget(java.awt.image.BufferedImage image) { }
