/*
 * Writes the sky dimension's quartz structures straight into a ServerLevel. These are the main
 * bridge along z near x 0, tall round pillars with a stepped copper crown and a spire, and narrow
 * straight side bridges. Each builder first fetches every chunk under its footprint through
 * forceLoadArea, then sets blocks with flag 3. None of them reads what is already there, so a
 * repeat call simply writes over the same area.
 */
package com.example.voidsky;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;

public class StructureGenerator {

    private static final BlockState QUARTZ = Blocks.f_50333_.m_49966_();
    private static final BlockState SMOOTH_QUARTZ = Blocks.f_50472_.m_49966_();
    private static final BlockState QUARTZ_PILLAR = Blocks.f_50283_.m_49966_();
    private static final BlockState CHISELED_QUARTZ = Blocks.f_50282_.m_49966_();
    private static final BlockState BLUE_GLASS = Blocks.f_50211_.m_49966_();
    private static final BlockState PURPLE_GLASS = Blocks.f_50210_.m_49966_();
    private static final BlockState GLASS_PANE = Blocks.f_50367_.m_49966_();
    private static final BlockState GLOWSTONE = Blocks.f_50141_.m_49966_();
    private static final BlockState GOLD = Blocks.f_50074_.m_49966_();
    private static final BlockState COPPER_CUT = Blocks.f_152510_.m_49966_();

    private static final BlockState SPIRE_WALL = Blocks.f_50611_.m_49966_();
    private static final BlockState RED_ACCENT_WALL = Blocks.f_50612_.m_49966_();

    /**
     * Converts block bounds to chunk coordinates with an arithmetic shift, which rounds down for
     * negatives: x -9 gives chunk -1. It then fetches each chunk in the inclusive rectangle so the
     * chunk is loaded before the block writes.
     */
    private static void forceLoadArea(ServerLevel level, int minX, int minZ, int maxX, int maxZ) {
        int minChunkX = minX >> 4;
        int maxChunkX = maxX >> 4;
        int minChunkZ = minZ >> 4;
        int maxChunkZ = maxZ >> 4;
        for (int cx = minChunkX; cx <= maxChunkX; cx++) {
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                level.m_6325_(cx, cz);
            }
        }
    }

    /**
     * Covers z from startZ to endZ inclusive, so two consecutive segments from the handler both
     * write their shared boundary row. The deck is 11 wide (x -5 to 5), with chiseled quartz at y
     * 98 and smooth quartz at y 99. Walls stand at y 100 on its edges, with panes at x ±6.
     */
    public static void generateMainBridgeChunk(ServerLevel level, int startZ, int endZ) {
        int halfW = 5;
        int y = 100;
        
        forceLoadArea(level, -halfW - 4, startZ - 1, halfW + 4, endZ + 1);
        
        for (int z = startZ; z <= endZ; z++) {
            for (int x = -halfW; x <= halfW; x++) {
                level.m_7731_(new BlockPos(x, y - 2, z), CHISELED_QUARTZ, 3);
                level.m_7731_(new BlockPos(x, y - 1, z), SMOOTH_QUARTZ, 3);
            }

            // Java's remainder is also zero for negative multiples (-8 % 4 == 0), so the centre
            // line marks every fourth row on both sides of z 0.
            level.m_7731_(new BlockPos(0, y - 1, z), (z % 4 == 0) ? CHISELED_QUARTZ : QUARTZ, 3);

            level.m_7731_(new BlockPos(-halfW, y, z), RED_ACCENT_WALL, 3);
            level.m_7731_(new BlockPos(halfW, y, z), RED_ACCENT_WALL, 3);

            level.m_7731_(new BlockPos(-halfW - 1, y, z), GLASS_PANE, 3);
            level.m_7731_(new BlockPos(halfW + 1, y, z), GLASS_PANE, 3);

            // Every twelfth row gets a lamp post on each wall: a pillar at y 101, glowstone at 102
            // and gold at 103.
            if (z % 12 == 0) {
                level.m_7731_(new BlockPos(-halfW, y + 1, z), QUARTZ_PILLAR, 3);
                level.m_7731_(new BlockPos(halfW, y + 1, z), QUARTZ_PILLAR, 3);
                
                level.m_7731_(new BlockPos(-halfW, y + 2, z), GLOWSTONE, 3);
                level.m_7731_(new BlockPos(halfW, y + 2, z), GLOWSTONE, 3);
                
                level.m_7731_(new BlockPos(-halfW, y + 3, z), GOLD, 3);
                level.m_7731_(new BlockPos(halfW, y + 3, z), GOLD, 3);
            }
        }
    }

    /**
     * The radius is 5 or 6 and the top lies between y 270 and 310. The shaft runs from y -64 up to
     * that top.
     */
    public static void generateClassicalPillar(ServerLevel level, BlockPos center, RandomSource random) {
        int radius = 5 + random.m_188503_(2);
        int topY = 270 + random.m_188503_(41);
        int minY = -64;
        int cx = center.m_123341_();
        int cz = center.m_123343_();

        forceLoadArea(level, cx - radius - 3, cz - radius - 3, cx + radius + 3, cz + radius + 3);

        BlockState stairUpsideDown = Blocks.f_50284_.m_49966_()
                .m_61124_(StairBlock.f_56842_, Half.TOP);

        for (int y = minY; y <= topY; y++) {
            boolean isMoldingLayer = (y % 12 == 0);

            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    double dist = Math.sqrt(dx * dx + dz * dz);

                    // The nine cells within distance 2 of the axis form the core. Above y 80 the
                    // core is lit by glowstone on every twelfth layer, and its other cells are
                    // never written.
                    if (dist < 2.0 && y > 80) {
                        if (y % 12 == 0) {
                            level.m_7731_(new BlockPos(cx + dx, y, cz + dz), GLOWSTONE, 3);
                        }
                    }
                    else if (dist >= radius - 0.9 && dist <= radius + 0.4) {
                        // The shell keeps cells from radius - 0.9 to radius + 0.4 out. For radius
                        // 5 that takes (5,0), (4,3) and (3,3) at 4.24, but not (4,4) at 5.66.
                        BlockPos pos = new BlockPos(cx + dx, y, cz + dz);

                        if (isMoldingLayer) {
                            level.m_7731_(pos, stairUpsideDown, 3);
                        } else {
                            // Above y 90, cells within one of either axis become windows. The
                            // colour alternates in bands of eight layers, blue where y % 16 is
                            // below 8.
                            if ((Math.abs(dx) <= 1 || Math.abs(dz) <= 1) && y > 90) {
                                BlockState glassType = (y % 16 < 8) ? BLUE_GLASS : PURPLE_GLASS;
                                level.m_7731_(pos, glassType, 3);
                            } else {
                                level.m_7731_(pos, QUARTZ_PILLAR, 3);
                            }
                        }
                    }
                }
            }
        }

        // Stacks shrinking discs: radius r sits at topY + (radius - r). For radius 5, the full
        // disc covers the top layer and a single block caps it at topY + 5.
        for (int r = radius; r >= 0; r--) {
            int crownY = topY + (radius - r);
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (Math.sqrt(dx * dx + dz * dz) <= r) {
                        level.m_7731_(new BlockPos(cx + dx, crownY, cz + dz), COPPER_CUT, 3);
                    }
                }
            }
        }

        int spireBase = topY + radius + 1;
        for (int h = 0; h < 14; h++) {
            level.m_7731_(new BlockPos(cx, spireBase + h, cz), h < 5 ? GOLD : SPIRE_WALL, 3);
        }
    }

    /**
     * Steps one block along the longer axis, so steps is the larger of |dx| and |dz|; the other
     * coordinate advances by a rounded fraction. For example, (100, 94, 10) to (-50, 94, 40) gives
     * 150 steps with sx -1 and sz 0.2, so the deck runs along x and widens along z.
     */
    public static void generateSideBridge(ServerLevel level, BlockPos start, BlockPos end) {
        forceLoadArea(level, 
            Math.min(start.m_123341_(), end.m_123341_()) - 3, 
            Math.min(start.m_123343_(), end.m_123343_()) - 3,
            Math.max(start.m_123341_(), end.m_123341_()) + 3, 
            Math.max(start.m_123343_(), end.m_123343_()) + 3
        );

        int dx = end.m_123341_() - start.m_123341_();
        int dz = end.m_123343_() - start.m_123343_();
        int steps = Math.max(Math.abs(dx), Math.abs(dz));

        // When the x and z coordinates match there is nothing to step along, and the step sizes
        // would divide by zero.
        if (steps == 0) return;

        double sx = (double) dx / steps;
        double sz = (double) dz / steps;
        int wx = Math.abs(dx) >= Math.abs(dz) ? 0 : 1;
        int wz = 1 - wx;

        for (int i = 0; i <= steps; i++) {
            int cx = (int) Math.round(start.m_123341_() + sx * i);
            int cz = (int) Math.round(start.m_123343_() + sz * i);
            int cy = start.m_123342_();

            // The deck's width and the support pairs lie across the longer axis.
            for (int w = -1; w <= 1; w++) {
                level.m_7731_(new BlockPos(cx + w * wx, cy - 1, cz + w * wz), SMOOTH_QUARTZ, 3);
            }

            // Every 14th step, starting at the first, gets two pillar columns at the deck's outer
            // cells. They run from deck level (cy - 1) down to cy - 25, replacing those deck
            // cells.
            if (i % 14 == 0) {
                for (int downY = 1; downY <= 25; downY++) {
                    level.m_7731_(new BlockPos(cx - wx, cy - downY, cz - wz), QUARTZ_PILLAR, 3);
                    level.m_7731_(new BlockPos(cx + wx, cy - downY, cz + wz), QUARTZ_PILLAR, 3);
                }
            }
        }
    }
    
    /**
     * Rewrites the main bridge from z -30 to 30 on every call.
     */
    public static void ensureWelcomePlatform(ServerLevel level) {
        generateMainBridgeChunk(level, -30, 30);
    }
}
