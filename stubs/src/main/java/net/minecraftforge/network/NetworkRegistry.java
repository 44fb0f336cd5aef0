// Stand-in for Forge's NetworkRegistry: makes a channel whose protocol version both sides accept.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> client, Predicate<String> server) {
        if (!client.test(version.get()) || !server.test(version.get())) throw new IllegalStateException("Channel " + name + " refuses its own version");
        return new SimpleChannel(name);
    }
}
