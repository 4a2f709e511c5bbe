// Stand-in for the game's registry keys: only the dimension registry.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registries {
    public static final ResourceKey<Object> f_256858_ = ResourceKey.m_135785_(null, new ResourceLocation("minecraft", "dimension"));
}
