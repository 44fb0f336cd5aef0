// Stand-in for Minecraft's PlayerTeam: a scoreboard team with its members and collision rule.
package net.minecraft.world.scores;

import java.util.HashSet;
import java.util.Set;

public class PlayerTeam extends Team {
    public final String name; public final Set<String> players = new HashSet<>(); public CollisionRule collision = CollisionRule.ALWAYS;
    public PlayerTeam(String name) { this.name = name; }
    public void m_83344_(CollisionRule rule) { collision = rule; }
}
