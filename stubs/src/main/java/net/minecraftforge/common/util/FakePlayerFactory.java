// Stand-in for Forge's FakePlayerFactory: one "[Minecraft]" fake player per level.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    private static final Map<ServerLevel, FakePlayer> PLAYERS = new WeakHashMap<>();
    /**
     * The UUID is derived from the name, unlike Forge's fixed one.
     */
    private static final GameProfile MINECRAFT = new GameProfile(UUID.nameUUIDFromBytes("[Minecraft]".getBytes()), "[Minecraft]");
    public static FakePlayer getMinecraft(ServerLevel level) { return PLAYERS.computeIfAbsent(level, l -> new FakePlayer(l, MINECRAFT)); }
}
