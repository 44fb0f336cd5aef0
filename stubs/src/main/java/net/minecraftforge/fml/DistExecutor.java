// Stand-in for Forge's DistExecutor: runs code only on the side the stand-in runs as.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    public static Dist side = Dist.DEDICATED_SERVER;
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> code) { if (dist == side) code.get().run(); }
}
