// Stand-in for a player's connection: keeps the messages it is sent and its disconnect reason.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ServerGamePacketListenerImpl {
    public final List<Object> received = new ArrayList<>(); public Component disconnectReason;
    public void m_9942_(Component reason) { disconnectReason = reason; }
}
