/*
 * Sets up a Forge SimpleChannel that carries three messages. Action requests travel from the
 * client and are handed to Service.act on the server thread. Snapshot carries a tag to the market
 * screen, and Prices carries a tag that refills the client-side valuable price map. init must
 * register the messages before anything is sent, and the static helpers at the end send them.
 */
package nl.caltevel.market;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Net {
    /**
     * Both version predicates accept only "1", the same string the supplier advertises, so a peer
     * reporting any other protocol string is refused.
     */
    static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("caltevel_market","main"),()->"1",v->"1".equals(v),v->"1".equals(v));
    // message ids are fixed: Action=0, Snapshot=1, Prices=2
    public static void init(){
        // The explicit index, not the order of these calls, tags each message on the wire, so both
        // sides must keep the same index for each type.
        CHANNEL.registerMessage(2,Prices.class,(p,b)->b.m_130079_(p.data),b->new Prices(b.m_130260_()),Prices::handle,Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(0,Action.class,Action::write,Action::read,Action::handle,Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(1,Snapshot.class,(p,b)->b.m_130079_(p.data),b->new Snapshot(b.m_130260_()),Snapshot::handle,Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
    public record Action(UUID token,String op,String tab,String key,long price,int quantity,int page,String search){
        /**
         * read must consume the fields in exactly this order with the same length caps, or every
         * later field is misread.
         */
        void write(FriendlyByteBuf b){b.m_130077_(token);b.m_130072_(op,32);b.m_130072_(tab,16);b.m_130072_(key,256);b.writeLong(price);b.writeInt(quantity);b.writeInt(page);b.m_130072_(search,80);}
        static Action read(FriendlyByteBuf b){return new Action(b.m_130259_(),b.m_130136_(32),b.m_130136_(16),b.m_130136_(256),b.readLong(),b.readInt(),b.readInt(),b.m_130136_(80));}
        /**
         * Work is queued onto the main thread, and a packet without a sending player is ignored.
         * The packet is marked handled right away rather than after the queued work runs.
         */
        static void handle(Action p,Supplier<NetworkEvent.Context> s){var c=s.get();c.enqueueWork(()->{if(c.getSender()!=null)Service.act(c.getSender(),p);});c.setPacketHandled(true);}}
    public record Snapshot(CompoundTag data){
        /**
         * DistExecutor confines the MarketScreen call to the client side.
         */
        static void handle(Snapshot p,Supplier<NetworkEvent.Context> s){var c=s.get();c.enqueueWork(()->DistExecutor.unsafeRunWhenOn(Dist.CLIENT,()->()->MarketScreen.receive(p.data)));c.setPacketHandled(true);}}
    public record Prices(CompoundTag data){
        /**
         * The map is cleared before refilling, so a key missing from the new table disappears;
         * null data leaves the map empty.
         */
        static void handle(Prices p,Supplier<NetworkEvent.Context> s){var c=s.get();c.enqueueWork(()->{ValuableItem.CLIENT_PRICES.clear();if(p.data!=null)for(String k:p.data.m_128431_())ValuableItem.CLIENT_PRICES.put(k,p.data.m_128454_(k));});c.setPacketHandled(true);}}
    /**
     * Only catalog entries whose trader is "valuable" are sent, each key mapped to its sell price.
     */
    public static void prices(ServerPlayer p){CompoundTag d=new CompoundTag();Config.get.prices.forEach((k,v)->{if(v.trader.equals("valuable"))d.m_128356_(k,v.sell);});CHANNEL.send(PacketDistributor.PLAYER.with(()->p),new Prices(d));}
    public static void syncPrices(MinecraftServer s){for(ServerPlayer p:s.m_6846_().m_11314_())prices(p);}
    public static void send(ServerPlayer p,CompoundTag d){CHANNEL.send(PacketDistributor.PLAYER.with(()->p),new Snapshot(d));} public static void action(Action a){CHANNEL.sendToServer(a);}}
