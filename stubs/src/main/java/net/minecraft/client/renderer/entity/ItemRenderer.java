// Stand-in for the item renderer: reads an item's model and its layer0 texture from the class path.
package net.minecraft.client.renderer.entity;

import java.io.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
    final java.util.Map<ResourceLocation, BakedModel> models = new java.util.HashMap<>();
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity e, int seed) { var id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()); return models.computeIfAbsent(id == null ? new ResourceLocation("missingno") : id, ItemRenderer::load); }
    /**
     * Only the item's own model JSON and its layer0 texture are read, without parents or
     * overrides, and any failure yields missingno with a null image.
     */
    static BakedModel load(ResourceLocation id) {
        ResourceLocation tex = new ResourceLocation("missingno"); java.awt.image.BufferedImage img = null;
        try {
            var t = new ResourceLocation(com.google.gson.JsonParser.parseReader(new InputStreamReader(open("models/item", id, ".json"))).getAsJsonObject().getAsJsonObject("textures").get("layer0").getAsString());
            if ((img = javax.imageio.ImageIO.read(open("textures", t, ".png"))) != null) tex = t;
        } catch (Exception ex) { }
        return new BakedModel(new TextureAtlasSprite(new SpriteContents(tex, img)));
    }
    static InputStream open(String dir, ResourceLocation id, String ext) { return ItemRenderer.class.getClassLoader().getResourceAsStream("assets/" + id.m_135827_() + "/" + dir + "/" + id.m_135815_() + ext); }
}
