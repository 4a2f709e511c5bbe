// Stand-in for the game's blocks: those the mod uses, plus air and the ground's stone.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each is a plain Block with default properties; in the game each has its own properties, and
 * stairs and panes their own class.
 */
public class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block f_50333_ = register("quartz");
    public static final Block f_50284_ = register("quartz_stairs");
    public static final Block f_50472_ = register("smooth_quartz");
    public static final Block f_50283_ = register("quartz_pillar");
    public static final Block f_50282_ = register("chiseled_quartz");
    public static final Block f_50211_ = register("blue_glass");
    public static final Block f_50210_ = register("purple_glass");
    public static final Block f_50367_ = register("glass_pane");
    public static final Block f_50141_ = register("glowstone");
    public static final Block f_50074_ = register("gold");
    public static final Block f_152510_ = register("copper_cut");
    public static final Block f_50611_ = register("spire_wall");
    public static final Block f_50612_ = register("red_accent_wall");
    public static final Block f_50142_ = register("portal");

    private static Block register(String name) {
        Block block = new Block(new BlockBehaviour.Properties());
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
