// Stand-in for a sprite's contents: the texture id and its image (null when missing).
package net.minecraft.client.renderer.texture;

public record SpriteContents(net.minecraft.resources.ResourceLocation m_246162_, java.awt.image.BufferedImage image) { }
