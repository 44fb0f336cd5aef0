// Stand-in for Forge's OnDatapackSyncEvent: posted after a datapack reload (player null) or for one joining player.
package net.minecraftforge.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.eventbus.api.Event;

public class OnDatapackSyncEvent extends Event {
    private final PlayerList list; private final ServerPlayer player;
    public OnDatapackSyncEvent(PlayerList list, ServerPlayer player) { this.list = list; this.player = player; }
    public PlayerList getPlayerList() { return list; }
    public ServerPlayer getPlayer() { return player; }
}
