// Stand-in for a GUI input listener: mouse and typing, ignored by default.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double x, double y, int b) { return false; }
    default boolean m_6348_(double x, double y, int b) { return false; }
    default boolean m_7979_(double x, double y, int b, double dx, double dy) { return false; }
    default void m_94757_(double x, double y) { }
    default boolean m_6050_(double x, double y, double d) { return false; }
    default boolean charTyped(char c) { return false; }
}
