// Stand-in for Forge's PlayerInteractEvent: a right click on an entity with one hand.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand; private InteractionResult result = InteractionResult.PASS;
    /**
     * Keeps only the hand; Forge's event also gives position, face, item and side.
     */
    public PlayerInteractEvent(Player player, InteractionHand hand) { super(player); this.hand = hand; }
    public InteractionHand getHand() { return hand; }
    public void setCancellationResult(InteractionResult r) { result = r; }
    public InteractionResult getCancellationResult() { return result; }
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;
        public EntityInteract(Player player, InteractionHand hand, Entity target) { super(player, hand); this.target = target; }
        public Entity getTarget() { return target; }
    }
}
