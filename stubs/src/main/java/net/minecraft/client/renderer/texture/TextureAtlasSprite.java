// Stand-in for an atlas sprite: holds the sprite contents.
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(SpriteContents m_245424_) { }
