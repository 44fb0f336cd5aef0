// Stand-in for a baked item model: only its layer0 sprite.
package net.minecraft.client.resources.model;

public record BakedModel(net.minecraft.client.renderer.texture.TextureAtlasSprite m_6160_) { }
