// Stand-in for Minecraft's ServerScoreboard: the teams.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.scores.PlayerTeam;

public class ServerScoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    public PlayerTeam m_83489_(String name) { return teams.get(name); }
    public PlayerTeam m_83492_(String name) { if (teams.containsKey(name)) throw new IllegalArgumentException("Team exists: " + name); PlayerTeam t = new PlayerTeam(name); teams.put(name, t); return t; }
    /**
     * No team packet reaches players here, unlike the game's scoreboard.
     */
    public boolean m_6546_(String entry, PlayerTeam team) { teams.values().forEach(t -> t.players.remove(entry)); return team.players.add(entry); }
}
