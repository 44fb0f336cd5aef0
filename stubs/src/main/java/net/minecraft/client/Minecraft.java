// Stand-in for the game client: one headless window, the current screen and a tick loop.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import java.io.File;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft implements java.util.concurrent.Executor {
    static Minecraft instance;
    public Screen f_91080_; public final File f_91069_; public final Font f_91062_ = new Font();
    final Window window; final RenderTarget target; final ItemRenderer items = new ItemRenderer();
    final java.util.Queue<Runnable> queue = new java.util.concurrent.ConcurrentLinkedQueue<>();
    public volatile boolean running = true;
    public int mouseX = -1, mouseY = -1;

    Minecraft(File dir, int w, int h, int scale) { f_91069_ = dir; window = new Window(w, h, scale); target = new RenderTarget(new java.awt.image.BufferedImage(w, h, 1)); }
    public static Minecraft create(File gameDir, int pixelWidth, int pixelHeight, int guiScale) { System.setProperty("java.awt.headless", "true"); return instance = new Minecraft(gameDir, pixelWidth, pixelHeight, guiScale); }
    public static Minecraft m_91087_() { return instance; }
    public void m_91152_(Screen s) { f_91080_ = s; if (s != null) s.init(this, window.m_85445_(), window.m_85446_()); }
    public Object m_91265_() { return null; }
    public Window m_91268_() { return window; }
    public RenderTarget m_91385_() { return target; }
    public ItemRenderer m_91291_() { return items; }
    public void m_91395_() { running = false; }
    @Override public void execute(Runnable r) { queue.add(r); }
    /**
     * A tick here also draws a frame; the game ticks and renders as separate steps of its loop.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        for (Runnable r; (r = queue.poll()) != null; ) r.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        render();
    }
    // Without a screen the player is in the world, drawn as plain sky.
    public void render() { GuiGraphics g = new GuiGraphics(this); g.m_280509_(0, 0, 9999, 9999, 0xFF78A7FF); if (f_91080_ != null) f_91080_.m_88315_(g, mouseX, mouseY, 0); }
}
