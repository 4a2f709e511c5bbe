// Stand-in for the game's axis-aligned box.
package net.minecraft.world.phys;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;

/**
 * Unlike the game's AABB, this one has cells(), floored from min to max, inclusive.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    /** The blocks the box overlaps. */
    public Stream<BlockPos> cells() {
        return IntStream.rangeClosed((int) Math.floor(minX), (int) Math.floor(maxX)).boxed()
                .flatMap(x -> IntStream.rangeClosed((int) Math.floor(minY), (int) Math.floor(maxY)).boxed()
                        .flatMap(y -> IntStream.rangeClosed((int) Math.floor(minZ), (int) Math.floor(maxZ))
                                .mapToObj(z -> new BlockPos(x, y, z))));
    }
}
