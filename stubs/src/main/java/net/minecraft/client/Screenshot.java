// Stand-in for screenshots: writes the render target as a PNG under <game dir>/screenshots.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.File;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;

public class Screenshot {
    public static void m_92295_(File gameDir, String name, RenderTarget target, Consumer<Component> done) {
        File f = new File(gameDir, "screenshots/" + name);
        // Success is reported as plain text here; the game sends a translated message linking the
        // file.
        try { f.getParentFile().mkdirs(); ImageIO.write(target.image(), "png", f); done.accept(Component.m_237113_("Saved screenshot as " + name)); }
        catch (Exception e) { done.accept(Component.m_237113_("Couldn't save screenshot: " + e)); }
    }
}
