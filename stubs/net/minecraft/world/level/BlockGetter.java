// Stand-in for the game's read access to blocks.
package net.minecraft.world.level;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    default Stream<BlockState> m_45556_(AABB box) { return box.cells().map(this::m_8055_); }
}
