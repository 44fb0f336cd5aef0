// Stand-in for the TACZ API: gun and ammo indexes.
package com.tacz.guns.api;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
public final class TimelessAPI {
    /**
     * Index carries no data here; TACZ's indexes hold the gun or ammo definition.
     */
    public static final class Index {}
    public static final Map<ResourceLocation, Index> GUNS = new LinkedHashMap<>(), AMMO = new LinkedHashMap<>();
    public static Optional<Index> getCommonGunIndex(ResourceLocation id) { return Optional.ofNullable(GUNS.get(id)); }
    public static Optional<Index> getCommonAmmoIndex(ResourceLocation id) { return Optional.ofNullable(AMMO.get(id)); }
    public static Set<Map.Entry<ResourceLocation, Index>> getAllCommonGunIndex() { return GUNS.entrySet(); }
    public static Set<Map.Entry<ResourceLocation, Index>> getAllCommonAmmoIndex() { return AMMO.entrySet(); }
}
