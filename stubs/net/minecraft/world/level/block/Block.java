// Stand-in for the game's block: its default state, its shape and what it does to an entity inside it.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour {
    private final BlockState defaultState = new BlockState(this, Map.of());

    public Block(Properties properties) { super(properties); }

    public static VoxelShape m_49796_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(minX / 16, minY / 16, minZ / 16, maxX / 16, maxY / 16, maxZ / 16);
    }

    public BlockState m_49966_() { return defaultState; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_49796_(0, 0, 0, 16, 16, 16);
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    /**
     * Prints only the registry id, such as minecraft:air, whereas the game prints
     * Block{minecraft:air}.
     */
    @Override
    public String toString() { return String.valueOf(ForgeRegistries.BLOCKS.getKey(this)); }
}
