package com.example.voidsky;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;


import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class VoidSkyTest {

    @Test
    void loadingTheModRegistersItsPortalBlockOnce() throws Exception {
        ModLoader.load();
        Block portal = VoidSkyMod.SKY_PORTAL.get();
        ModLoader.load();
        assertInstanceOf(SkyPortalBlock.class, portal);
        assertSame(portal, VoidSkyMod.SKY_PORTAL.get());
        assertSame(portal, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("voidsky", "sky_portal")));
    }
}
