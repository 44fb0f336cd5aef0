package nl.caltevel.market;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.IntStream;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Valuables hidden in freshly generated loot inventories. */
public final class LootrRewards {
    /**
     * One roll picks at most one tier: tier i with chance lootrTierChance[i], most rolls none.
     * The valuable goes into the first empty slot; a full container gets nothing.
     */
    public static void generated(ServerPlayer player, Container inv) {
        if (!Config.get.lootrEnabled) return;
        double roll = ThreadLocalRandom.current().nextDouble(), sum = 0;
        for (int tier = 0; tier < 5; tier++) {
            sum += Config.get.lootrTierChance[tier];
            if (roll >= sum) continue;
            int t = tier; List<String> ids = IntStream.range(0, Valuables.IDS.length).filter(i -> Valuables.tier(Valuables.VALUES[i]) == t).mapToObj(i -> Valuables.IDS[i]).toList();
            ItemStack prize = new ItemStack(Market.VALUABLES.get(ids.get(ThreadLocalRandom.current().nextInt(ids.size()))).get());
            for (int slot = 0; slot < inv.m_6643_(); slot++) if (inv.m_8020_(slot).m_41619_()) { inv.m_6836_(slot, prize); return; }
            return;
        }
    }
}
