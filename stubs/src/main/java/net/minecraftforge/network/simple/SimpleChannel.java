// Stand-in for Forge's SimpleChannel: each message goes through its registered coder and reaches the handler on the other side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    /** The player of the client stand-in running in this JVM, and its thread; without them, messages to players stay on their connection. */
    public static ServerPlayer clientPlayer; public static Executor clientThread;
    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, NetworkDirection direction) {}
    private final ResourceLocation name; private final Map<Integer, Message<?>> byId = new HashMap<>();
    public SimpleChannel(ResourceLocation name) { this.name = name; }
    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (byId.putIfAbsent(id, new Message<>(id, type, encoder, decoder, handler, direction.orElse(null))) != null) throw new IllegalStateException(name + ": id " + id + " taken");
    }
    /** Encodes the message with its id, then reads both back as the receiving side would, and hands the copy to the handler. */
    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, NetworkDirection dir, ServerPlayer sender, Executor thread) {
        Message<M> out = (Message<M>) byId.values().stream().filter(m -> m.type == msg.getClass()).findFirst().orElseThrow(() -> new IllegalArgumentException(name + ": unregistered " + msg.getClass()));
        FriendlyByteBuf buf = new FriendlyByteBuf(); buf.writeInt(out.id); out.encoder.accept(msg, buf);
        Message<M> in = (Message<M>) byId.get(buf.readInt());
        if (in.direction != null && in.direction != dir) throw new IllegalStateException(name + ": " + in.type.getSimpleName() + " can't go " + dir);
        M copy = in.decoder.apply(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException(name + ": " + buf.readableBytes() + " bytes left after " + in.type.getSimpleName());
        if (thread == null) { sender.f_8906_.received.add(copy); return; }
        NetworkEvent.Context context = new NetworkEvent.Context(dir == NetworkDirection.PLAY_TO_SERVER ? sender : null, thread);
        in.handler.accept(copy, () -> context);
    }
    public <M> void send(PacketDistributor.PacketTarget target, M msg) { ServerPlayer p = target.player(); deliver(msg, NetworkDirection.PLAY_TO_CLIENT, p, p == clientPlayer ? clientThread : null); }
    public <M> void sendToServer(M msg) { deliver(msg, NetworkDirection.PLAY_TO_SERVER, clientPlayer, clientPlayer.f_8924_::execute); }
}
