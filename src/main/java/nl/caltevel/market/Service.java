/*
 * Runs the server side of the market. open starts a per-player session with a random token and
 * sends the first screen. act checks session, presence, rate and ledger health before handing
 * mutating requests to mutate. mutate edits a copy of the ledger state, settles payment through
 * Vault or GZPhone cash, and commits through Ledger.transact. snapshot builds the tag the client
 * screen renders: account figures, a price quote, eight rows per page and history. SESSIONS and
 * LAST are static maps keyed by player UUID and shared by every call.
 */
package nl.caltevel.market;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;

public final class Service {
    /**
     * open draws a fresh token each time, and act drops any Action carrying another token, so
     * reopening the market voids requests from an older screen.
     */
    public record Session(UUID npc, UUID token) {}
    public static final Map<UUID,Session> SESSIONS=new HashMap<>();
    static final Map<UUID,Long> LAST=new HashMap<>();
    /**
     * Turns a stack into its tag's string form, which decode parses back.
     */
    public static String encode(ItemStack s){return s.m_41739_(new CompoundTag()).toString();}
    /**
     * Payloads failing MissingItems.valid, unparsable ones included, become the empty stack.
     */
    public static ItemStack decode(String raw)throws Exception{if(!MissingItems.valid(raw))return ItemStack.f_41583_;return ItemStack.m_41712_(TagParser.m_129359_(raw));}
    /**
     * A null villager gives a session with no npc, which act then accepts only for admins.
     */
    public static void open(ServerPlayer p,Villager v){UUID token=UUID.randomUUID();SESSIONS.put(p.m_20148_(),new Session(v==null?null:v.m_20148_(),token));snapshot(p,"home",0,"","",token);}
    /**
     * A failed check becomes an IllegalArgumentException whose message act shows to the player as
     * feedback.
     */
    static void require(boolean ok,String msg){if(!ok)throw new IllegalArgumentException(msg);}
    // npc sessions require the villager within 8 blocks (squared distance 64); sessions without npc are admin-only
    public static void act(ServerPlayer player,Net.Action req){Session session=SESSIONS.get(player.m_20148_());if(session==null||!session.token.equals(req.token()))return;
        // If the villager entity cannot be found or is no longer a Villager, the request is also
        // dropped.
        if(!player.m_6084_()||player.m_5833_())return;if(session.npc!=null){Entity e=player.m_284548_().m_8791_(session.npc);if(!(e instanceof Villager v)||v.m_20280_(player)>64)return;}
        else if(!player.m_20310_(2))return; long now=System.currentTimeMillis();if(now-LAST.getOrDefault(player.m_20148_(),0L)<100)return;LAST.put(player.m_20148_(),now);
        // Ledger guards come first. buy, cancel and claim_items purge the stored payloads that
        // fail MissingItems.valid before going on. view never calls mutate and returns empty
        // feedback; every other op that completes reports "Done".
        String feedback="";try{require(Ledger.active!=null,"Market storage unavailable");require(!Ledger.active.ioBlocked,"Market storage error; trading paused");require(Ledger.active.pending==null,"Transaction recovery pending; contact admin");if(req.op().equals("buy")||req.op().equals("cancel")){Ledger.Listing l=Ledger.active.state.listings.get(req.key());if(l!=null&&!MissingItems.valid(l.stack)){Ledger.active.purge();throw new IllegalArgumentException("Unavailable item removed from market");}}if(req.op().equals("claim_items")){Ledger.Account a=Ledger.account(Ledger.active.state,player.m_20148_());if(a.deliveries.stream().anyMatch(v->!MissingItems.valid(v)))Ledger.active.purge();}if(!req.op().equals("view"))mutate(player,req);feedback=req.op().equals("view")?"":"Done";}
        catch(Exception ex){feedback=ex.getMessage()==null?"Operation failed":ex.getMessage();Market.LOG.warn("Market operation {} for {}: {}",req.op(),player.m_20148_(),ex.toString());}
        // A snapshot follows both success and failure, using the requested tab, page and search.
        snapshot(player,req.tab(),req.page(),req.search(),feedback,session.token);}
    /**
     * Every change goes to next, a copy of the ledger state, and reaches the ledger only through
     * the transact call at the end, so a throw anywhere leaves Ledger.active unchanged. debit is
     * what the player pays, credit is a Vault deposit, and vault picks Vault over GZPhone cash.
     */
    static void mutate(ServerPlayer player,Net.Action req)throws Exception{Ledger l=Ledger.active;Ledger.State next=l.copy();Ledger.Account a=Ledger.account(next,player.m_20148_());List<ItemStack> inv=Cash.inventory(player);ItemStack held=player.m_21205_();String id=player.m_20148_().toString();boolean vault=false;long debit=0,credit=0;switch(req.op()){
        // Only listings whose seller equals this player count toward the limit. The payload must
        // still be valid and under 24000 characters, and only then is the quantity taken from the
        // selected slot's entry in inv.
        case "list"->{require(req.price()>0&&req.price()<=Config.get.maxPrice,"Invalid listing price");require(!held.m_41619_()&&req.quantity()>0&&req.quantity()<=held.m_41613_(),"Hold the item and choose a valid amount");require(Cash.value(held)==0,"Cash cannot be listed");require(next.listings.values().stream().filter(x->x.seller.equals(id)).count()<Config.get.maxListingsPerPlayer,"Listing limit reached");ItemStack stack=held.m_255036_(req.quantity());String payload=encode(stack);require(MissingItems.valid(payload),"Item or contained item is no longer available");require(payload.length()<24000,"Item data too large for market");Ledger.Listing li=new Ledger.Listing();li.id=UUID.randomUUID().toString();li.seller=id;li.name=player.m_36316_().getName();li.stack=payload;li.price=req.price();li.created=System.currentTimeMillis();next.listings.put(li.id,li);inv.get(player.m_150109_().f_35977_).m_41774_(req.quantity());Ledger.history(a,"Listed "+stack.m_41786_().getString()+" x"+req.quantity()+" for $"+req.price());}
        // The price must equal the one the client saw. The seller is credited in the ledger, the
        // item waits in the buyer's deliveries, and debit makes the buyer pay below.
        case "buy"->{Ledger.Listing li=next.listings.get(req.key());require(li!=null,"Listing is no longer available");require(!li.seller.equals(id),"Use cancel for your own listing");require(li.price==req.price(),"Price changed; refresh first");require(MissingItems.valid(li.stack),"Item is unavailable; contact administrator to reload catalog");debit=li.price;Ledger.Account seller=Ledger.account(next,UUID.fromString(li.seller));seller.cash=Math.addExact(seller.cash,li.price);Ledger.history(seller,"Sold "+decode(li.stack).m_41786_().getString()+" for $"+li.price);a.deliveries.add(li.stack);next.listings.remove(li.id);Ledger.history(a,"Bought listing for $"+li.price);}
        // A missing listing and someone else's listing give the same message; the item goes back
        // to the seller's deliveries.
        case "cancel"->{Ledger.Listing li=next.listings.get(req.key());require(li!=null&&li.seller.equals(id),"Not your listing");a.deliveries.add(li.stack);next.listings.remove(li.id);Ledger.history(a,"Cancelled listing");}
        // A damageable item's unit price scales with remaining durability, multiplying before
        // dividing, with a floor of 1. For example, sell 100, maximum 250 and damage 50 give
        // 100*200/250 = 80. The client must quote exactly this value. The total goes to ledger
        // cash.
        case "sell"->{require(!held.m_41619_()&&req.quantity()>0&&req.quantity()<=held.m_41613_(),"Hold items to sell");String itemKey=Catalog.key(held);var pr=Config.get.prices.get(itemKey);require(pr!=null&&pr.trader.equals(req.tab())&&pr.sell>0,"This trader does not buy that item");long unit=pr.sell;if(held.m_41763_())unit=Math.max(1,unit*(held.m_41776_()-held.m_41773_())/held.m_41776_());require(req.price()==unit,"Quote changed; refresh first");long total=Math.multiplyExact(unit,req.quantity());a.cash=Math.addExact(a.cash,total);inv.get(player.m_150109_().f_35977_).m_41774_(req.quantity());Ledger.history(a,"Sold "+held.m_41786_().getString()+" x"+req.quantity()+" for $"+total);}
        // The quantity, 1 to 64, is split into deliveries no larger than stack.m_41741_(). If that
        // is 16, a quantity of 40 gives 16, 16 and 8.
        case "stock"->{var pr=Config.get.prices.get(req.key());var stack=Catalog.STOCK.get(req.key());require(pr!=null&&stack!=null&&pr.trader.equals(req.tab())&&pr.buy>0,"Not available to buy");require(pr.buy==req.price(),"Price changed; refresh first");require(req.quantity()>0&&req.quantity()<=64,"Choose 1-64");debit=Math.multiplyExact(pr.buy,req.quantity());int remaining=req.quantity();while(remaining>0){int n=Math.min(remaining,stack.m_41741_());a.deliveries.add(encode(stack.m_255036_(n)));remaining-=n;}Ledger.history(a,"Bought "+stack.m_41786_().getString()+" x"+req.quantity()+" for $"+debit);}
        // The amount comes from the price field, capped by the claim limit and the balance. The
        // balance drops only after the bills fit into inv.
        case "claim_cash"->{require(Config.get.allowCashClaims,"Cash claims disabled");long amount=req.price();require(amount>0&&amount<=Config.get.cashClaimLimit&&amount<=a.cash,"Choose a cash amount within balance and limit of $"+Config.get.cashClaimLimit);require(Cash.available(),"Install GZPhone to collect its cash items");require(Cash.claimBills(inv,amount),"Make inventory space for cash");a.cash-=amount;Ledger.history(a,"Collected $"+amount+" GZPhone cash");}
        // The balance drops now; the Vault deposit itself happens in the commit callback through
        // credit.
        case "claim_bank"->{require(Config.get.vaultPayments&&Vault.available(),"Vault unavailable; portfolio balance is preserved");long amount=req.price();require(amount>0&&amount<=a.cash&&amount<=Config.get.maxPrice,"Choose a valid bank claim amount");a.cash-=amount;credit=amount;vault=true;Ledger.history(a,"Claimed $"+amount+" to Vault");}
        // Each request claims only the first delivery, which is removed only after it fits into
        // inv.
        case "claim_items"->{require(!a.deliveries.isEmpty(),"No deliveries");require(MissingItems.valid(a.deliveries.get(0)),"Delivery unavailable; reload catalog");require(Cash.insert(inv,decode(a.deliveries.get(0))),"Make inventory space first");a.deliveries.remove(0);}
        // price action: req.price() is the sell price, req.quantity() carries the buy price
        case "price"->{require(player.m_20310_(2),"Admin permission required");var pr=Config.get.prices.get(req.key());require(pr!=null,"Unknown catalog key");require(req.price()>=0&&req.price()<=Config.get.maxPrice&&req.quantity()>=0,"Invalid price");long buy=req.quantity();require(buy==0||buy>=req.price(),"Buy must be at least sell to prevent arbitrage");require(!pr.trader.equals("valuable")||req.price()<=1_000_000,"Valuables cap: $1,000,000");var old=new Config.Price(pr.trader,pr.sell,pr.buy);pr.sell=req.price();pr.buy=buy;try{Config.save();Net.syncPrices(player.f_8924_);return;}catch(Exception e){Config.get.prices.put(req.key(),old);throw e;}}
        // view never gets here because act skips mutate for it.
        default->throw new IllegalArgumentException("Unknown action");}
        // The price case has already returned: it saves the config, resends prices and restores
        // the old entry if saving throws. Every other op is checked for the 500 cap after its
        // deliveries were added.
        require(a.deliveries.size()<=500,"Collect pending items first");
        // When Vault payments are on and player.f_8924_.m_129792_() is false, a debit requires
        // Vault. Otherwise Vault is used if available, else GZPhone cash must cover the debit. The
        // final copies let the lambda capture the values. A false return from the callback reports
        // a failed Vault call to transact, and non-Vault payments are applied to the player only
        // inside it.
        if(debit>0){if(Config.get.vaultPayments&&!player.f_8924_.m_129792_()){require(Vault.available(),"Vault unavailable; purchase cancelled");vault=true;}else if(Config.get.vaultPayments&&Vault.available())vault=true;else require(Cash.pay(inv,debit),"Not enough GZPhone cash, or no space for change");}boolean vaultFinal=vault;long debitFinal=debit;long creditFinal=credit;l.transact(player,next,vault,inv,()->{if(vaultFinal){if(creditFinal>0){if(!Vault.deposit(player,creditFinal))return false;}else if(!Vault.withdraw(player,debitFinal))return false;}if(!vaultFinal)Cash.apply(player,inv);return true;});}
    /**
     * An unknown tab falls back to home. The whole build is wrapped in a try, so a failure is
     * logged and no snapshot is sent.
     */
    public static void snapshot(ServerPlayer player,String tab,int page,String search,String status,UUID token){try{if(!Set.of("home","market","portfolio","gun","farm","valuable","admin").contains(tab))tab="home";CompoundTag data=new CompoundTag();data.m_128362_("token",token);data.m_128359_("tab",tab);data.m_128359_("status",status);data.m_128379_("admin",player.m_20310_(2));data.m_128379_("vault",Config.get.vaultPayments&&Vault.available());data.m_128356_("wallet",Cash.balance(player));data.m_128347_("bank",Vault.balance(player));data.m_128359_("search",search);Ledger.Account account=Ledger.account(Ledger.active.state,player.m_20148_());data.m_128356_("cash",account.cash);data.m_128405_("deliveries",account.deliveries.size());data.m_128356_("cashLimit",Config.get.cashClaimLimit);data.m_128379_("cashEnabled",Config.get.allowCashClaims);data.m_128359_("held",player.m_21205_().m_41786_().getString());data.m_128405_("heldCount",player.m_21205_().m_41613_());
        // The quote uses the same durability formula as sell, so an unchanged held item passes its
        // price check. Market and portfolio rows come from listings, with portfolio keeping only
        // this player's listings. Other tabs except home list Catalog.STOCK, and admin shows every
        // trader. Search matches the lowercased name and seller or key. Paging puts eight rows on
        // a page: 17 rows give 3 pages, page is clamped to 0 to 2, and page 2 shows only row 16.
        // History is capped at 30 entries.
        var sellPrice=Config.get.prices.get(Catalog.key(player.m_21205_()));long quote=sellPrice!=null&&sellPrice.trader.equals(tab)?sellPrice.sell:0;ItemStack heldStack=player.m_21205_();if(quote>0&&heldStack.m_41763_())quote=Math.max(1,quote*(heldStack.m_41776_()-heldStack.m_41773_())/heldStack.m_41776_());data.m_128356_("quote",quote);List<CompoundTag> rows=new ArrayList<>();String needle=search.toLowerCase(Locale.ROOT);if(tab.equals("market")||tab.equals("portfolio"))for(Ledger.Listing l:Ledger.active.state.listings.values()){if(tab.equals("portfolio")&&!l.seller.equals(player.m_20148_().toString()))continue;ItemStack stack=decode(l.stack);String label=stack.m_41786_().getString()+l.name;if(!label.toLowerCase(Locale.ROOT).contains(needle))continue;CompoundTag row=new CompoundTag();row.m_128359_("key",l.id);row.m_128365_("item",stack.m_41739_(new CompoundTag()));row.m_128356_("price",l.price);row.m_128359_("seller",l.name);row.m_128379_("mine",l.seller.equals(player.m_20148_().toString()));rows.add(row);}else if(!tab.equals("home"))for(var e:Catalog.STOCK.entrySet()){var pr=Config.get.prices.get(e.getKey());if(pr==null||!(tab.equals("admin")||pr.trader.equals(tab)))continue;String label=e.getKey()+e.getValue().m_41786_().getString();if(!label.toLowerCase(Locale.ROOT).contains(needle))continue;CompoundTag row=new CompoundTag();row.m_128359_("key",e.getKey());row.m_128365_("item",e.getValue().m_41739_(new CompoundTag()));row.m_128356_("price",pr.buy);row.m_128356_("sell",pr.sell);row.m_128359_("seller",pr.trader);rows.add(row);}int pages=Math.max(1,(rows.size()+7)/8);page=Math.max(0,Math.min(pages-1,page));data.m_128405_("page",page);data.m_128405_("pages",pages);ListTag pageRows=new ListTag();for(int i=page*8;i<Math.min(rows.size(),page*8+8);i++)pageRows.add(rows.get(i));data.m_128365_("rows",pageRows);ListTag hist=new ListTag();account.history.stream().limit(30).forEach(s->hist.add(StringTag.m_129297_(s)));data.m_128365_("history",hist);Net.send(player,data);}catch(Exception e){Market.LOG.error("Market snapshot failed",e);}}}
