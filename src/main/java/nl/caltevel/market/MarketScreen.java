/*
 * Client-side market window that draws a server-supplied CompoundTag and turns clicks into action
 * requests sent through Net. receive either swaps new data into the open screen and rebuilds it,
 * or opens a fresh one. Each build re-reads tab and page from that data, then lays out tab
 * buttons, row buttons, input fields and the actions for that tab. Trade, listing, claim and price
 * actions, except CLAIM ITEM, go through confirm: it stores a pending operation and rebuilds, so a
 * modal dialog disables the other widgets until CONFIRM sends the request. The build, the render
 * pass and the tooltip check share the layout box, the row spacing and the pending fields. All
 * drawing and hit-testing happens in a space scaled by uiScale.
 */
package nl.caltevel.market;

import java.util.Locale;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class MarketScreen extends Screen {
    private static final int GOLD = 0xFFE3AC54, TEXT = 0xFFE9E3D5, MUTED = 0xFFAFB8B6;
    private float uiScale = 1.0F;
    private CompoundTag data;
    /**
     * pend holds the pending operation name, or "history" for the history dialog; an empty pend
     * means no modal is open. pendKey, pendPrice and pendCount are the arguments the request will
     * carry once it is confirmed.
     */
    private String tab = "home", selected = "", pend = "", pendKey = "";
    private long pendPrice;
    private int x, y, w, h, page, pendCount, histOff;
    private EditBox search, amount, price, buyPrice;

    public MarketScreen(CompoundTag data) { super(Component.m_237113_("CalteVel Market")); this.data = data; }

    /**
     * Entry point for fresh server data. An open MarketScreen is updated in place, which keeps
     * typed field values; any other screen is replaced by a new MarketScreen.
     */
    public static void receive(CompoundTag data) {
        Minecraft m = Minecraft.m_91087_();
        if (m.f_91080_ instanceof MarketScreen s) {
            // The rebuild keeps the typed quantity and prices, as init builds the fields from them.
            s.data = data; s.m_232761_();
        } else m.m_91152_(new MarketScreen(data));
    }

    @Override public boolean m_7043_() { return false; }
    /**
     * Reads a string entry of the current data; an absent key gives an empty string.
     */
    private String text(String k) { return data.m_128461_(k); }
    /**
     * Every request carries the token from data, the current tab, page and search text. Before the
     * first build search is still null, so an empty search string is sent instead.
     */
    private void send(String op, String key, long n, int c) { Net.action(new Net.Action(data.m_128342_("token"), op, tab, key, n, c, page, search == null ? "" : search.m_94155_())); }
    /**
     * Clears the page, any pending dialog, the admin selection and the search text before asking
     * for the new tab. A stale search or page therefore never carries over to another tab.
     */
    private void view(String next) { tab = next; page = 0; pend = ""; selected = ""; if (search != null) search.m_94144_(""); send("view", "", 0, 0); }

    /**
     * Registers a 22-pixel-high DrawnButton with the screen and returns it, so callers can change
     * its active flag afterwards.
     */
    private DrawnButton button(int bx, int by, int bw, String label, int accent, Runnable action) {
        return m_142416_(new DrawnButton(bx, by, bw, 22, label, accent, action));
    }
    /**
     * Builds an 18-pixel-high text field that holds at most 80 characters, registers it and
     * returns it. The shaded boxes behind the fields are painted in the render pass.
     */
    private EditBox field(int fx, int fy, int fw, String hint, String value) {
        EditBox box = new EditBox(f_96547_, fx, fy, fw, 18, Component.m_237113_(hint)); box.m_94182_(false); box.m_94202_(TEXT); box.m_94199_(80); box.m_94144_(value); return m_142416_(box);
    }

    @Override protected void m_7856_() {
        int mw = f_96541_.m_91268_().m_85445_(), mh = f_96541_.m_91268_().m_85446_();
        // Shrink the whole UI when the scaled window is smaller than the 720x420 layout.
        uiScale = Math.min(1.0F, Math.min((mw - 12) / 720.0F, (mh - 12) / 420.0F)); uiScale = Math.max(0.2F, uiScale);
        // The screen's logical size becomes the window size divided by uiScale. In the 600x400
        // case that is about 735x490, so the 720x420 panel still fits after scaling.
        f_96543_ = Math.round(mw / uiScale); f_96544_ = Math.round(mh / uiScale);
        // tab and page are taken from the server data on every build. A local change to either
        // only reaches the screen once a reply arrives with the new values.
        tab = text("tab"); page = data.m_128451_("page");
        // The panel is at most 720x420 with a 6-pixel margin, centred in the logical screen.
        w = Math.min(f_96543_ - 12, 720); h = Math.min(f_96544_ - 12, 420); x = (f_96543_ - w) / 2; y = (f_96544_ - h) / 2;
        button(x + w - 32, y + 6, 24, "X", 0xFFDD6155, this::m_7379_);
        String[] keys = {"home", "market", "gun", "farm", "valuable", "portfolio"}, names = {"HOME", "MARKET", "GUNS", "FOOD", "VALUABLES", "PORTFOLIO"};
        // Six equal tab slots. For w = 720 each slot is 116 wide, and each button is 113 wide to
        // leave a gap.
        int tw = (w - 20) / keys.length;
        for (int i = 0; i < keys.length; i++) { String key = keys[i]; button(x + 10 + i * tw, y + 34, tw - 3, names[i], tab.equals(key) ? GOLD : 0xFF8D9899, () -> view(key)); }
        search = field(x + 14, y + 67, w / 2 - 55, "Search", text("search"));
        button(x + w / 2 - 36, y + 61, 63, "SEARCH", GOLD, () -> { page = 0; send("view", "", 0, 0); });
        // On the first build the fields are still null and get defaults. On later rebuilds each
        // old field's text is copied into its replacement.
        amount = field(x + w - 173, y + h - 54, 38, "Quantity", amount == null ? "1" : amount.m_94155_());
        price = field(x + w - 122, y + h - 54, 105, "Price", price == null ? "100" : price.m_94155_());
        buyPrice = field(x + w - 122, y + h - 94, 105, "Trader buy price", buyPrice == null ? "0" : buyPrice.m_94155_());
        if (tab.equals("home")) {
            int cw = (w - 30) / 4; String[] labels = {"PLAYER MARKET", "GUN TRADER", "FARM TRADER", "VALUABLE TRADER"}, targets = {"market", "gun", "farm", "valuable"}; int[] colors = {GOLD, 0xFF82A4BB, 0xFF9BCD72, 0xFFBF92DC};
            // Each home card gets an OPEN button that switches to its tab. The cards themselves
            // are drawn in render at the same cw spacing.
            for (int i = 0; i < 4; i++) { String target = targets[i]; button(x + 12 + i * cw, y + h - 69, cw - 8, "OPEN", colors[i], () -> view(target)); }
        } else {
            // Only the page number is changed locally; the server's reply sets the page shown on
            // the next build.
            button(x + 12, y + h - 29, 32, "<", GOLD, () -> { page--; send("view", "", 0, 0); });
            button(x + 48, y + h - 29, 32, ">", GOLD, () -> { page++; send("view", "", 0, 0); });
            // Rows are spaced at most 27 pixels apart, so eight rows fit. For h = 420, (420 - 153)
            // / 8 = 33, capped to 27. The same formula and the row origin y + 93 are repeated in
            // render and in the tooltip check, so all three must change together.
            ListTag rows = data.m_128437_("rows", 10); int rowH = Math.min(27, (h - 153) / 8);
            for (int i = 0; i < rows.size(); i++) {
                CompoundTag row = rows.m_128728_(i); String key = row.m_128461_("key"); int ry = y + 93 + i * rowH;
                // The label is chosen in this order: EDIT on the admin tab, CANCEL for the
                // player's own rows, BUY when the price is positive, else SELL ONLY. On click,
                // EDIT only loads the row's sell and price values into the fields and remembers
                // its key. The market tab buys one unit, while trader tabs send "stock" with the
                // typed quantity.
                DrawnButton button = button(x + w - 91, ry - 2, 78, tab.equals("admin") ? "EDIT" : row.m_128471_("mine") ? "CANCEL" : row.m_128454_("price") > 0 ? "BUY" : "SELL ONLY", GOLD, () -> {
                    if (tab.equals("admin")) { selected = key; price.m_94144_(row.m_128454_("sell") + ""); buyPrice.m_94144_(row.m_128454_("price") + ""); }
                    else if (row.m_128471_("mine")) confirm("cancel", key, 0, 1);
                    else confirm(tab.equals("market") ? "buy" : "stock", key, row.m_128454_("price"), tab.equals("market") ? 1 : number(amount));
                });
                // Rows with no positive price, not owned and outside the admin tab stay inactive,
                // which matches the SELL ONLY label.
                button.f_93623_ = tab.equals("admin") || row.m_128471_("mine") || row.m_128454_("price") > 0;
            }
            // Trader tabs sell the held item at the per-unit quote from data, using the typed
            // quantity. This button, LIST HELD ITEM and SAVE SELECTED PRICE share one spot because
            // their tab sets never overlap.
            if (Set.of("gun", "farm", "valuable").contains(tab)) button(x + 100, y + h - 29, 130, "SELL HELD ITEM", 0xFFA0CF78, () -> confirm("sell", "", data.m_128454_("quote"), number(amount)));
            if (tab.equals("market") || tab.equals("portfolio")) button(x + 100, y + h - 29, 120, "LIST HELD ITEM", GOLD, () -> confirm("list", "", money(price), number(amount)));
            if (tab.equals("portfolio")) {
                // The price field doubles as the claim amount on the portfolio tab.
                button(x + w - 231, y + h - 29, 105, "CLAIM BANK", GOLD, () -> confirm("claim_bank", "", money(price), 1));
                // Item claims are sent straight away, without a confirmation dialog.
                button(x + w - 122, y + h - 29, 110, "CLAIM ITEM", GOLD, () -> send("claim_items", "", 0, 0));
                // Opens the history dialog by reusing pend; no request is sent.
                button(x + w - 231, y + h - 105, 105, "HISTORY", MUTED, () -> { pend = "history"; m_232761_(); });
                button(x + w - 345, y + h - 105, 108, "CLAIM CASH", GOLD, () -> confirm("claim_cash", "", money(price), 1));
            }
            // Does nothing until an EDIT click has set selected. The buy price is parsed as an int
            // through number.
            if (tab.equals("admin")) button(x + 100, y + h - 29, 145, "SAVE SELECTED PRICE", GOLD, () -> { if (!selected.isEmpty()) confirm("price", selected, money(price), number(buyPrice)); });
        }
        // Fields stay built on every tab; only their visibility changes. Render uses these flags
        // to decide whether to paint the boxes and captions behind the fields.
        buyPrice.f_93624_ = tab.equals("admin"); amount.f_93624_ = !tab.equals("home") && !tab.equals("admin"); price.f_93624_ = Set.of("admin", "market", "portfolio").contains(tab); search.f_93624_ = !tab.equals("home");
        // The ADMIN button exists only when the data's admin flag is set. It is added before the
        // modal check, so an open dialog disables it too.
        if (data.m_128471_("admin")) button(x + w - 95, y + 61, 82, "ADMIN", 0xFFCE7C68, () -> view("admin"));
        if (!pend.isEmpty()) {
            // Disables every widget present so far. The dialog buttons added below stay active.
            for (var widget : this.m_6702_()) if (widget instanceof AbstractWidget aw) aw.f_93623_ = false;
            // The history arrows move histOff in steps of 5 between 0 and 25 without rebuilding.
            // Render reads histOff directly, and it is not reset when the dialog closes.
            if (pend.equals("history")) { button(x + w / 2 - 100, y + h - 52, 60, "<", GOLD, () -> histOff = Math.max(0, histOff - 5)); button(x + w / 2 - 30, y + h - 52, 60, ">", GOLD, () -> histOff = Math.min(25, histOff + 5)); button(x + w / 2 + 40, y + h - 52, 60, "CLOSE", GOLD, () -> { pend = ""; m_232761_(); }); }
            else { button(x + w / 2 - 112, y + h / 2 + 34, 105, "CONFIRM", 0xFFA5D47D, () -> { String op = pend; pend = ""; send(op, pendKey, pendPrice, pendCount); m_232761_(); }); button(x + w / 2 + 7, y + h / 2 + 34, 105, "BACK", 0xFFDD8870, () -> { pend = ""; m_232761_(); }); }
        }
    }

    /**
     * Unparseable or empty input counts as 0. For example, "abc" as a quantity sends a count of 0.
     */
    int number(EditBox box) { try { return Integer.parseInt(box.m_94155_()); } catch (Exception e) { return 0; } }
    long money(EditBox box) { try { return Long.parseLong(box.m_94155_()); } catch (Exception e) { return 0; } }
    /**
     * Nothing is sent here. The rebuild shows the dialog, and only its CONFIRM button sends the
     * stored request.
     */
    void confirm(String op, String key, long price, int count) { pend = op; pendKey = key; pendPrice = price; pendCount = count; m_232761_(); }
    /**
     * Groups digits with US commas, so 1234567 becomes "$1,234,567".
     */
    static String dollars(long n) { return "$" + String.format(Locale.US, "%,d", n); }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float d) {
        // Drawing is scaled by uiScale, and the mouse position is mapped back into the unscaled
        // layout space. This keeps hover tests in line with the widget coordinates.
        g.m_280168_().m_85836_(); g.m_280168_().m_85841_(uiScale, uiScale, 1.0F); mx = (int) (mx / uiScale); my = (int) (my / uiScale);
        m_280273_(g); g.m_280509_(x, y, x + w, y + h, 0xF5101718); frame(g, x, y, w, h, 0xFF8D6235);
        g.m_280024_(x + 2, y + 2, x + w - 2, y + 30, 0xFF55412B, 0xFF1A2021); g.m_280056_(f_96547_, "CALTEVEL / PLAYER MARKET", x + 13, y + 13, GOLD, false);
        // When the vault flag is set, the bank value is read as a double and truncated to whole
        // dollars; otherwise the wallet value is shown.
        String balance = data.m_128471_("vault") ? "VAULT " + dollars((long) data.m_128459_("bank")) : "CASH " + dollars(data.m_128454_("wallet"));
        g.m_280056_(f_96547_, balance, x + w - 45 - f_96547_.m_92895_(balance), y + 13, TEXT, false);
        if (tab.equals("home")) {
            int cw = (w - 30) / 4; String[] titles = {"PLAYER MARKET", "GUN TRADER", "FARM TRADER", "VALUABLE TRADER"}, details = {"Trade with survivors", "Weapons & ammunition", "Food & supplies", "Rare salvage & relics"}, icons = {"gold_coin", "thermal_scope", "toolbox", "diamond_ring"}; int[] colors = {GOLD, 0xFF82A4BB, 0xFF9BCD72, 0xFFBF92DC};
            for (int i = 0; i < 4; i++) {
                // The card gradient ends at y + h - 80, which matches the frame height h - 171
                // starting from by = y + 91.
                int bx = x + 11 + i * cw, by = y + 91; g.m_280024_(bx, by, bx + cw - 8, y + h - 80, 0xFF384039, 0xFF141B1B); frame(g, bx, by, cw - 8, h - 171, colors[i]);
                // The icon is drawn at 3x scale, so a 16-pixel item becomes 48 pixels wide.
                // Shifting left by 24 centres it in the card.
                g.m_280168_().m_85836_(); g.m_280168_().m_252880_(bx + (cw - 8) / 2 - 24, by + 22, 0); g.m_280168_().m_85841_(3, 3, 1); g.m_280480_(new ItemStack(Market.VALUABLES.get(icons[i]).get()), 0, 0); g.m_280168_().m_85849_();
                g.m_280137_(f_96547_, titles[i], bx + (cw - 8) / 2, by + 86, colors[i]); g.m_280554_(f_96547_, Component.m_237113_(details[i]), bx + 8, by + 104, cw - 24, MUTED);
            }
        } else {
            g.m_280509_(x + 10, y + 62, x + w / 2 - 42, y + 84, 0xFF283233);
            ListTag rows = data.m_128437_("rows", 10); int rowH = Math.min(27, (h - 153) / 8);
            for (int i = 0; i < rows.size(); i++) {
                // Each row's item is rebuilt from its "item" tag every frame.
                CompoundTag row = rows.m_128728_(i); ItemStack stack = ItemStack.m_41712_(row.m_128469_("item")); int ry = y + 93 + i * rowH;
                g.m_280509_(x + 10, ry - 3, x + w - 10, ry + rowH - 4, i % 2 == 0 ? 0xFF202A2C : 0xFF182224);
                g.m_280480_(stack, x + 16, ry); g.m_280370_(f_96547_, stack, x + 16, ry);
                // Names and subtitles are cut to w - 250 pixels so they stop short of the price
                // column and the row button.
                g.m_280056_(f_96547_, f_96547_.m_92834_(stack.m_41786_().getString(), w - 250), x + 40, ry + 1, TEXT, false);
                String subtitle = Set.of("market", "portfolio").contains(tab) ? row.m_128461_("seller") : "Sell " + dollars(row.m_128454_("sell"));
                g.m_280056_(f_96547_, f_96547_.m_92834_(subtitle, w - 250), x + 40, ry + 12, MUTED, false);
                g.m_280056_(f_96547_, dollars(row.m_128454_("price")), x + w - 166, ry + 5, GOLD, false);
            }
            // page is zero-based internally, so the first page shows as "1 / n".
            g.m_280056_(f_96547_, (page + 1) + " / " + data.m_128451_("pages"), x + 14, y + h - 45, MUTED, false);
            if (amount.f_93624_) { g.m_280509_(x + w - 177, y + h - 58, x + w - 130, y + h - 34, 0xFF293332); g.m_280056_(f_96547_, "QTY", x + w - 174, y + h - 69, MUTED, false); }
            if (price.f_93624_) { g.m_280509_(x + w - 126, y + h - 58, x + w - 12, y + h - 34, 0xFF293332); g.m_280056_(f_96547_, tab.equals("admin") ? "SELL PRICE" : tab.equals("portfolio") ? "CLAIM AMOUNT" : "TOTAL PRICE", x + w - 123, y + h - 69, MUTED, false); }
            if (buyPrice.f_93624_) { g.m_280509_(x + w - 126, y + h - 98, x + w - 12, y + h - 75, 0xFF293332); g.m_280056_(f_96547_, "BUY PRICE (0=off)", x + w - 123, y + h - 108, MUTED, false); }
        }
        String foot = tab.equals("portfolio") ? "Proceeds: " + dollars(data.m_128454_("cash")) + " | Deliveries: " + data.m_128451_("deliveries") : "Held: " + text("held") + " | Sell/unit: " + dollars(data.m_128454_("quote"));
        g.m_280056_(f_96547_, f_96547_.m_92834_(foot, w - 205), x + 12, y + h - 64, MUTED, false);
        g.m_280056_(f_96547_, f_96547_.m_92834_(text("status"), w - 30), x + 12, y + 85, 0xFFFFDDA5, false);
        // Widgets are drawn after the panel and rows, so buttons and fields sit on top of them.
        super.m_88315_(g, mx, my, d);
        if (!pend.isEmpty()) {
            // The dialog panel is drawn after the widgets and covers them. Its height never drops
            // below 100.
            int px = x + 30, py = y + 100, pw = w - 60, ph = Math.max(100, h - 170); g.m_280509_(px, py, px + pw, py + ph, 0xFF111B1C); frame(g, px, py, pw, ph, GOLD);
            if (pend.equals("history")) {
                g.m_280056_(f_96547_, "TRANSACTION HISTORY", px + 12, py + 12, GOLD, false); ListTag hist = data.m_128437_("history", 8);
                // Shows at most five history entries, starting at histOff.
                for (int i = histOff; i < Math.min(hist.size(), histOff + 5); i++) g.m_280056_(f_96547_, f_96547_.m_92834_(hist.m_128778_(i), pw - 24), px + 12, py + 34 + (i - histOff) * 18, TEXT, false);
            } else {
                g.m_280137_(f_96547_, "CONFIRM " + pend.toUpperCase(Locale.ROOT), x + w / 2, py + 14, GOLD);
                if (pend.equals("claim_cash")) { g.m_280137_(f_96547_, "Cash withdrawal: " + dollars(pendPrice), x + w / 2, py + 36, TEXT); g.m_280137_(f_96547_, "Paid in $1,000 bills (smaller notes for remainder).", x + w / 2, py + 54, MUTED); }
                else { g.m_280137_(f_96547_, "Amount: " + pendCount + " | Price: " + dollars(pendPrice), x + w / 2, py + 36, TEXT); g.m_280137_(f_96547_, "Portfolio: Vault claim or limited cash withdrawal.", x + w / 2, py + 54, MUTED); }
            }
            // Redraws active DrawnButtons over the dialog. While a dialog is open only its own
            // buttons are still active, so just those appear above the panel.
            for (var c : this.m_6702_()) if (c instanceof DrawnButton b && b.f_93623_) b.m_88315_(g, mx, my, d);
        }
        if (pend.isEmpty() && !tab.equals("home")) {
            ListTag rows = data.m_128437_("rows", 10); int rowH = Math.min(27, (h - 153) / 8);
            // A tooltip shows only when no dialog is open. The hit area covers the row up to 180
            // pixels from the right edge, which leaves out the row button.
            for (int i = 0; i < rows.size(); i++) { int ry = y + 93 + i * rowH; if (mx >= x + 12 && mx < x + w - 180 && my >= ry - 2 && my < ry + rowH - 3) g.m_280153_(f_96547_, ItemStack.m_41712_(rows.m_128728_(i).m_128469_("item")), mx, my); }
        }
        // Restores the pose pushed and scaled at the start of this method.
        g.m_280168_().m_85849_();
    }

    /**
     * Mouse input arrives in window coordinates and is divided by uiScale to match the scaled
     * layout; drag deltas are scaled the same way.
     */
    @Override public boolean m_6375_(double mx, double my, int b) { return super.m_6375_(mx / uiScale, my / uiScale, b); }
    @Override public boolean m_6348_(double mx, double my, int b) { return super.m_6348_(mx / uiScale, my / uiScale, b); }
    @Override public boolean m_7979_(double mx, double my, int b, double dx, double dy) { return super.m_7979_(mx / uiScale, my / uiScale, b, dx / uiScale, dy / uiScale); }
    @Override public void m_94757_(double mx, double my) { super.m_94757_(mx / uiScale, my / uiScale); }
    @Override public boolean m_6050_(double mx, double my, double scroll) { return super.m_6050_(mx / uiScale, my / uiScale, scroll); }

    /**
     * Draws a 1-pixel outline along the inside edges of the rectangle.
     */
    static void frame(GuiGraphics g, int x, int y, int w, int h, int color) { g.m_280509_(x, y, x + w, y + 1, color); g.m_280509_(x, y + h - 1, x + w, y + h, color); g.m_280509_(x, y, x + 1, y + h, color); g.m_280509_(x + w - 1, y, x + w, y + h, color); }

    static final class DrawnButton extends Button {
        final int color;
        DrawnButton(int x, int y, int w, int h, String label, int color, Runnable action) { super(x, y, w, h, Component.m_237113_(label), b -> action.run(), f_252438_); this.color = color; }
        @Override protected void m_87963_(GuiGraphics g, int mx, int my, float d) {
            // Inactive buttons use a grey accent instead of their colour.
            int bx = m_252754_(), by = m_252907_(), bw = m_5711_(), bh = m_93694_(), accent = f_93623_ ? color : 0xFF4B5555;
            // The hover highlight appears only on active buttons.
            g.m_280024_(bx + 3, by, bx + bw - 3, by + bh, f_93623_ && m_198029_() ? 0xFF4D5142 : 0xFF273131, 0xFF101718);
            // The side bars are inset by 3 pixels and the small corner blocks below fill in,
            // giving the chamfered outline.
            g.m_280509_(bx, by + 3, bx + 3, by + bh - 3, 0xFF252E2D); g.m_280509_(bx + bw - 3, by + 3, bx + bw, by + bh - 3, 0xFF252E2D);
            g.m_280509_(bx + 3, by, bx + bw - 3, by + 1, accent); g.m_280509_(bx + 3, by + bh - 1, bx + bw - 3, by + bh, accent);
            g.m_280509_(bx, by + 3, bx + 1, by + bh - 3, accent); g.m_280509_(bx + bw - 1, by + 3, bx + bw, by + bh - 3, accent);
            g.m_280509_(bx + 1, by + 1, bx + 4, by + 3, accent); g.m_280509_(bx + bw - 4, by + 1, bx + bw - 1, by + 3, accent);
            g.m_280509_(bx + 1, by + bh - 3, bx + 4, by + bh - 1, accent); g.m_280509_(bx + bw - 4, by + bh - 3, bx + bw - 1, by + bh - 1, accent);
            Font f = Minecraft.m_91087_().f_91062_; g.m_280653_(f, m_6035_(), bx + bw / 2, by + (bh - 8) / 2, f_93623_ ? TEXT : 0xFF78817E);
        }
    }
}
