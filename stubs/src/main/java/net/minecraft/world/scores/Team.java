// Stand-in for Minecraft's Team: its collision rule.
package net.minecraft.world.scores;

public abstract class Team { public enum CollisionRule { ALWAYS, NEVER, PUSH_OTHER_TEAMS, PUSH_OWN_TEAM } }
