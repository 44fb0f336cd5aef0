/*
 * An item limited to 16 per stack whose tooltip shows a trader value. The price is looked up in
 * CLIENT_PRICES first, then in the config's sell price, then in the built-in Valuables table by
 * "caltevel_market:" id. If none of these has a price, only the trader hint line is added.
 */
package nl.caltevel.market;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** Prize item with a data-driven trader value tooltip. */
public final class ValuableItem extends Item {
    /**
     * Keyed by full registry id; a value here overrides both the config and the built-in table.
     */
    public static final Map<String, Long> CLIENT_PRICES = new HashMap<>();

    public ValuableItem() { super(new Item.Properties().m_41487_(16)); }

    @Override public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
        String id = ForgeRegistries.ITEMS.getKey(this).toString();
        Long appliedPrice = CLIENT_PRICES.get(id);
        if (appliedPrice == null) {
            Config.Price price = Config.get.prices.get(id);
            if (price != null) appliedPrice = price.sell;
            else for (int i = 0; i < Valuables.IDS.length; i++) if (id.equals("caltevel_market:" + Valuables.IDS[i])) appliedPrice = Valuables.VALUES[i];
        }
        if (appliedPrice != null) {
            lines.add(Component.m_237113_("Trader value: $" + String.format(Locale.US, "%,d", appliedPrice) + " each").m_130940_(ChatFormatting.GOLD));
            // Shown only for stacks above one; for example, a price of 1,000,000 with 3 items
            // gives "Stack value: $3,000,000".
            if (stack.m_41613_() > 1) lines.add(Component.m_237113_("Stack value: $" + String.format(Locale.US, "%,d", appliedPrice * stack.m_41613_())).m_130940_(ChatFormatting.GRAY));
        }
        lines.add(Component.m_237113_("Sell to the Valuable Trader").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
