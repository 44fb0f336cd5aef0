// Stand-in for Forge's NetworkEvent: the context a message handler gets.
package net.minecraftforge.network;

import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender; private final Executor thread; public boolean handled;
        public Context(ServerPlayer sender, Executor thread) { this.sender = sender; this.thread = thread; }
        /**
         * Returns nothing, where Forge returns a future.
         */
        public void enqueueWork(Runnable work) { thread.execute(work); }
        public ServerPlayer getSender() { return sender; }
        public void setPacketHandled(boolean h) { handled = h; }
    }
}
