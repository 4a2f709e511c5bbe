package com.example.voidsky;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * All state in this class is static, so it is shared by every world and player on the server.
 */
@Mod.EventBusSubscriber(modid = "voidsky")
public class OverworldPortalHandler {

    private static final BlockState QUARTZ_BLOCK = Blocks.f_50333_.m_49966_();
    private static final BlockState QUARTZ_STAIRS = Blocks.f_50284_.m_49966_()
            .m_61124_(StairBlock.f_56841_, Direction.SOUTH);
    
    /**
     * Kept only in memory. Once set, no further chunk load builds the arch again until the server
     * stops.
     */
    private static boolean generatedAtOrigin = false;

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        generatedAtOrigin = false;
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (generatedAtOrigin) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Only the level keyed Level.f_46428_, and only the chunk at chunk coordinates (0,0),
        // triggers the arch.
        if (level.m_46472_() != Level.f_46428_) return;

        if (event.getChunk().m_7697_().f_45578_ == 0 && event.getChunk().m_7697_().f_45579_ == 0) {
            BlockPos originPos = new BlockPos(0, 64, 0);
            // A quartz stair on top of column (0,0) is the first step of an arch from an earlier run.
            BlockPos topPos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, originPos).m_7495_();
            if (!level.m_8055_(topPos).m_60713_(Blocks.f_50284_)) generatePortalArch(level, originPos);
            generatedAtOrigin = true;
        }
    }

    public static void generatePortalArch(ServerLevel level, BlockPos origin) {
        // The 64 only picks the column. The arch is built from the surface height found at (0,0).
        BlockPos groundPos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, origin);
        int x = 0, y = groundPos.m_123342_(), z = 0;

        // There are eight steps, five blocks wide (x -2..2). Each step rises one block and moves
        // one block south, and each has a QUARTZ_BLOCK directly under it. With a surface at y 70,
        // the steps run y 70..77 at z 0..7.
        for (int step = 0; step < 8; step++) {
            int stepZ = z + step;
            int stepY = y + step;
            for (int w = -2; w <= 2; w++) {
                level.m_7731_(new BlockPos(x + w, stepY, stepZ), QUARTZ_STAIRS, 2);
                level.m_7731_(new BlockPos(x + w, stepY - 1, stepZ), QUARTZ_BLOCK, 2);
            }
        }

        // The frame stands one block past the last step. For a surface at 70 it sits at z 8, with
        // its base row at y 78.
        int portalY = y + 8;
        int portalZ = z + 8;
        
        // The side columns at x -2 and x +2 are seven blocks tall, from portalY to portalY+6.
        for (int h = 0; h < 7; h++) {
            level.m_7731_(new BlockPos(x - 2, portalY + h, portalZ), QUARTZ_BLOCK, 2);
            level.m_7731_(new BlockPos(x + 2, portalY + h, portalZ), QUARTZ_BLOCK, 2);
        }
        
        // The bottom and top rows close the frame around a 3-wide opening from portalY+1 to
        // portalY+5.
        for (int w = -1; w <= 1; w++) {
            level.m_7731_(new BlockPos(x + w, portalY, portalZ), QUARTZ_BLOCK, 2);
            level.m_7731_(new BlockPos(x + w, portalY + 6, portalZ), QUARTZ_BLOCK, 2);
        }
        
        // These blocks at portalY+5, x ±1, leave only the middle column open in the top row.
        level.m_7731_(new BlockPos(x - 1, portalY + 5, portalZ), QUARTZ_BLOCK, 2);
        level.m_7731_(new BlockPos(x + 1, portalY + 5, portalZ), QUARTZ_BLOCK, 2);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        Player player = event.getEntity();

        // The event fires once per hand, so this keeps one click from being handled twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!player.m_21120_(event.getHand()).m_150930_(Items.f_42409_)) return;
        if (level.m_46472_() != Level.f_46428_) return;

        // This is the cell next to the clicked block on the clicked face.
        BlockPos targetPos = pos.m_121945_(event.getFace());
        // A click beside the opening's middle column moves onto it, which the frame is built around.
        for (int dx : new int[] {-1, 1}) {
            BlockPos beside = new BlockPos(targetPos.m_123341_() + dx, targetPos.m_123342_(), targetPos.m_123343_());
            if (!isInsideQuartzFrame(level, targetPos) && isInsideQuartzFrame(level, beside)) targetPos = beside;
        }
        
        // Cancelling keeps the held item's normal use from also running.
        if (isInsideQuartzFrame(level, targetPos)) {
            event.setCanceled(true);
            level.m_5594_(null, targetPos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, 1.0F);
            fillPortalFrame(level, targetPos);
        }
    }

    /**
     * True when QUARTZ_BLOCKs ring the 3x5 opening that fillPortalFrame fills from the cell: the rows
     * below and above it and the columns two blocks to either side.
     */
    private static boolean isInsideQuartzFrame(Level level, BlockPos pos) {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -1; dy <= 5; dy++) {
                boolean ring = Math.abs(dx) == 2 || dy == -1 || dy == 5;
                BlockPos framePos = new BlockPos(pos.m_123341_() + dx, pos.m_123342_() + dy, pos.m_123343_());
                if (ring && !level.m_8055_(framePos).m_60713_(Blocks.f_50333_)) return false;
            }
        }
        return true;
    }

    /**
     * Fills x -1..+1 and y +0..+4 relative to pos, in pos's z plane. Clicking the top of the
     * frame's base row (portalY) gives pos = portalY+1, so rows portalY+1..portalY+5 are filled.
     */
    private static void fillPortalFrame(Level level, BlockPos pos) {
        int originX = pos.m_123341_();
        int originY = pos.m_123342_();
        int originZ = pos.m_123343_();

        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 0; dy <= 4; dy++) {
                BlockPos portalPos = new BlockPos(originX + dx, originY + dy, originZ);
                level.m_7731_(portalPos, VoidSkyMod.SKY_PORTAL.get().m_49966_(), 2);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase and only the logical server do this.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;
        
        if (event.player instanceof ServerPlayer serverPlayer) {
            // The cooldown tag is set on every portal teleport. It is removed only once no block
            // the player's body overlaps is a portal block, so arriving inside the destination
            // portal, or stepping half out of it, does not send the player straight back.
            if (serverPlayer.m_9236_().m_45556_(serverPlayer.m_20191_())
                    .noneMatch(state -> state.m_60713_(VoidSkyMod.SKY_PORTAL.get()))) {
                serverPlayer.getPersistentData().m_128473_("InSkyPortalCooldown");
            }
        }
    }

    /**
     * Runs before every trip into the sky, so the same blocks are placed again each time. The
     * opening spans x -1..1 and y 101..105, which contains the arrival point (0.5, 101, 8.5).
     */
    public static void ensureReturnPortalInSky(ServerLevel skyLevel) {
        int x = 0, y = 100, z = 8; // Offset 8 blocks to the south

        // Draw the base walls/pillars (Quartz Block columns on both sides of the door)
        for (int h = 0; h < 7; h++) {
            skyLevel.m_7731_(new BlockPos(x - 2, y + h, z), QUARTZ_BLOCK, 2);
            skyLevel.m_7731_(new BlockPos(x + 2, y + h, z), QUARTZ_BLOCK, 2);
        }

        for (int w = -1; w <= 1; w++) {
            skyLevel.m_7731_(new BlockPos(x + w, y, z), QUARTZ_BLOCK, 2);
            skyLevel.m_7731_(new BlockPos(x + w, y + 6, z), QUARTZ_BLOCK, 2);
        }

        // Add portal blocks directly inside the opening
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 1; dy <= 5; dy++) {
                BlockPos portalPos = new BlockPos(x + dx, y + dy, z);
                skyLevel.m_7731_(portalPos, VoidSkyMod.SKY_PORTAL.get().m_49966_(), 2);
            }
        }
    }
}
