/*
 * Holds the mod's shared identifiers and constants for the sky dimension, plus a deferred block
 * register with the sky portal block; the constructor attaches that register to the mod event bus
 * so the block is added when the loader fires registration.
 */
package com.example.voidsky;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("voidsky")
public class VoidSkyMod {
    public static final String MOD_ID = "voidsky";

    /**
     * Resolves to the namespaced id voidsky:sky, which the Level-typed key below is built from.
     */
    public static final ResourceLocation SKY_DIMENSION_ID = new ResourceLocation(MOD_ID, "sky");
    public static final ResourceKey<Level> SKY_LEVEL_KEY =
            ResourceKey.m_135785_(Registries.f_256858_, SKY_DIMENSION_ID);

    public static final int SPAWN_X = 0;
    public static final int SPAWN_Y = 100;
    public static final int SPAWN_Z = 0;

    public static final int LAYER_MIN_Y = 64;

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);

    /**
     * The supplier runs only when block registration fires, so SKY_PORTAL.get() fails before then.
     */
    public static final RegistryObject<Block> SKY_PORTAL =
            BLOCKS.register("sky_portal", SkyPortalBlock::new);

    public VoidSkyMod() {
        // The mod's event bus comes from FMLJavaModLoadingContext.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Without this call the deferred entries never reach the block registry.
        BLOCKS.register(modEventBus);
    }
}
