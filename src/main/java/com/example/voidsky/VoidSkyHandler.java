/*
 * Every fifth server tick, the area around each player in the sky dimension is filled in. Main
 * bridge segments 16 blocks long are built along z. The world is also split into a grid of
 * 35-block cells; each cell has a 70% chance of a pillar, and each pillar a 35% chance of a side
 * bridge. Two sets record the segments and cells already handled, so each is built at most once
 * while the server runs; both sets are cleared when it stops. Placement comes from one shared
 * RandomSource, not from anything in the world.
 */
package com.example.voidsky;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Tracks each player in the sky dimension and scatters classical void pillars,
 * side bridges, and main pathway bridge chunks around them.
 */
@Mod.EventBusSubscriber(modid = "voidsky")
public class VoidSkyHandler {

    private static final RandomSource RANDOM = RandomSource.m_216327_();

    private static final int CELL_SIZE = 35; 
    private static final int GEN_RADIUS_CELLS = 9; 
    private static final float TOWER_CHANCE = 0.70f; 
    private static final float BRIDGE_CHANCE = 0.35f; 

    /**
     * Keys of cells and segments already handled. Add returns false for these, so each is
     * generated at most once per run of the server.
     */
    private static final Set<Long> GENERATED_CELLS = new HashSet<>();
    private static final Set<Integer> GENERATED_BRIDGE_SEGMENTS = new HashSet<>();

    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        GENERATED_CELLS.clear();
        GENERATED_BRIDGE_SEGMENTS.clear();
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Counts to 5 and resets, so the work below runs on one tick in five.
        tickCounter++;
        if (tickCounter < 5) return; 
        tickCounter = 0;

        ServerLevel skyLevel = event.getServer().m_129880_(VoidSkyMod.SKY_LEVEL_KEY);
        if (skyLevel == null) return;

        for (ServerPlayer player : skyLevel.m_6907_()) {
            processPlayerArea(skyLevel, player);
        }
    }

    private static void processPlayerArea(ServerLevel level, ServerPlayer player) {
        int playerZ = (int) Math.floor(player.m_20189_());
        // floorDiv keeps negative z in the right segment: z -5 falls in segment -1, not 0.
        int playerZSegment = Math.floorDiv(playerZ, 16);

        // Covers 41 segments. For z -5 that is segments -21 to 19, blocks -336 to 320, always near
        // x 0 whatever the player's x.
        for (int sz = playerZSegment - 20; sz <= playerZSegment + 20; sz++) {
            if (GENERATED_BRIDGE_SEGMENTS.add(sz)) {
                StructureGenerator.generateMainBridgeChunk(level, sz * 16, (sz + 1) * 16);
            }
        }

        int pcx = Math.floorDiv((int) Math.floor(player.m_20185_()), CELL_SIZE);
        int pcz = Math.floorDiv(playerZ, CELL_SIZE);

        // Scans 19 by 19 cells, 361 keys per pass; cells already seen cost only a set lookup.
        for (int cx = pcx - GEN_RADIUS_CELLS; cx <= pcx + GEN_RADIUS_CELLS; cx++) {
            for (int cz = pcz - GEN_RADIUS_CELLS; cz <= pcz + GEN_RADIUS_CELLS; cz++) {
                
                if (Math.abs(cx) <= 1) continue; // Keep the cells around the main bridge free of structures

                // The skipped columns -1 to 1 cover x -35 to 69. The key puts cx in the high 32
                // bits and cz's bits, unsigned, in the low 32, so each pair gets its own key.
                long key = ((long) cx << 32) ^ (cz & 0xFFFFFFFFL);
                // A cell counts as handled whether or not it gets a pillar, so a failed 70% roll
                // is never retried.
                if (!GENERATED_CELLS.add(key)) continue;

                if (RANDOM.m_188501_() < TOWER_CHANCE) {
                    // The centre is random within the cell: x from cx * 35 to cx * 35 + 34, and z
                    // likewise.
                    int originX = cx * CELL_SIZE + RANDOM.m_188503_(CELL_SIZE);
                    int originZ = cz * CELL_SIZE + RANDOM.m_188503_(CELL_SIZE);
                    int originY = VoidSkyMod.LAYER_MIN_Y + RANDOM.m_188503_(20);

                    BlockPos towerPos = new BlockPos(originX, originY, originZ);
                    StructureGenerator.generateClassicalPillar(level, towerPos, RANDOM);

                    if (RANDOM.m_188501_() < BRIDGE_CHANCE) {
                        // The side deck is written one below 94, at y 93, under the main bridge's
                        // lowest layer at y 98.
                        int lowerY = 94;
                        BlockPos bridgeStart = new BlockPos(towerPos.m_123341_(), lowerY, towerPos.m_123343_());

                        // The target lies 40 to 119 blocks past x 0 on the side opposite the
                        // tower, with z between 60 blocks before and 59 after the tower's z. Each
                        // side bridge therefore passes beneath the main bridge.
                        int targetX = (cx > 0) ? -(40 + RANDOM.m_188503_(80)) : (40 + RANDOM.m_188503_(80));
                        int targetZ = originZ + (RANDOM.m_188503_(120) - 60);
                        BlockPos bridgeTarget = new BlockPos(targetX, lowerY, targetZ);

                        StructureGenerator.generateSideBridge(level, bridgeStart, bridgeTarget);
                    }
                }
            }
        }
    }
}
