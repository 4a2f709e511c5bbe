// Stand-in for Forge's registries: only blocks.
package net.minecraftforge.registries;

import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>();
}
