// Stand-in for Minecraft's FriendlyByteBuf: a netty buffer with UUIDs, length-limited strings and tags (sent as SNBT).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;

public class FriendlyByteBuf {
    private final ByteBuf buf = Unpooled.buffer();
    public void writeLong(long v) { buf.writeLong(v); }
    public long readLong() { return buf.readLong(); }
    public void writeInt(int v) { buf.writeInt(v); }
    public int readInt() { return buf.readInt(); }
    public int readableBytes() { return buf.readableBytes(); }
    public void m_130077_(UUID u) { writeLong(u.getMostSignificantBits()); writeLong(u.getLeastSignificantBits()); }
    public UUID m_130259_() { return new UUID(readLong(), readLong()); }
    /**
     * The length is a four-byte int here and a VarInt in the game.
     */
    public void m_130072_(String s, int max) { if (s.length() > max) throw new IllegalArgumentException("String too big (" + s.length() + " > " + max + ")"); byte[] b = s.getBytes(StandardCharsets.UTF_8); writeInt(b.length); buf.writeBytes(b); }
    public String m_130136_(int max) { String s = buf.readCharSequence(readInt(), StandardCharsets.UTF_8).toString(); if (s.length() > max) throw new IllegalArgumentException("String too big (" + s.length() + " > " + max + ")"); return s; }
    /**
     * Tags go as SNBT and null as empty text here, while the game sends binary NBT.
     */
    public void m_130079_(CompoundTag t) { m_130072_(t == null ? "" : t.toString(), Integer.MAX_VALUE); }
    public CompoundTag m_130260_() { String s = m_130136_(Integer.MAX_VALUE); return s.isEmpty() ? null : TagParser.m_129359_(s); }
}
