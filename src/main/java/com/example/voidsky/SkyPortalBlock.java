/*
 * Defines the portal block that moves a server player between the overworld and the sky dimension
 * while the player stands inside it. It works with OverworldPortalHandler through a
 * persistent-data tag named InSkyPortalCooldown. This block sets the tag on each teleport and
 * ignores any player who carries it. The handler's player tick removes the tag once the player
 * overlaps no portal block.
 */
package com.example.voidsky;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SkyPortalBlock extends Block {

    /**
     * The box is in sixteenths of a block: full width and height, but only z 6 to 10. That makes a
     * thin sheet centred in the block's depth, matching portal frames that all stand in a plane of
     * constant z.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(0, 0, 6, 16, 16, 10);

    public SkyPortalBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50142_)
                .m_60910_()
                .m_60978_(-1.0F)
                .m_222994_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (level.m_5776_() || !(entity instanceof ServerPlayer player)) return;

        // The tag matters because sky arrivals land inside the return portal's opening.
        if (player.getPersistentData().m_128441_("InSkyPortalCooldown")) return;

        if (level.m_46472_() == Level.f_46428_) {
            ServerLevel skyDim = player.m_20194_().m_129880_(VoidSkyMod.SKY_LEVEL_KEY);
            if (skyDim != null) {
                // The tag is set before the teleport, so the portal block the player lands in does
                // not send them back. The sky frame is rebuilt on every trip. Its opening spans x
                // -1 to 1 and y 101 to 105 at z 8, so the arrival point 0.5, 101, 8.5 is its
                // bottom middle cell.
                player.getPersistentData().m_128379_("InSkyPortalCooldown", true);
                OverworldPortalHandler.ensureReturnPortalInSky(skyDim);
                player.m_8999_(skyDim, 0.5, 101.0, 8.5, player.m_146908_(), player.m_146909_());
            }
        } else if (level.m_46472_() == VoidSkyMod.SKY_LEVEL_KEY) {
            ServerLevel overworld = player.m_20194_().m_129880_(Level.f_46428_);
            if (overworld != null) {
                player.getPersistentData().m_128379_("InSkyPortalCooldown", true);
                // Sky trips arrive at z 8.5, in the frame plane. Trips back arrive at z 7.5, one
                // block north of the frame plane, on the surface of column (0,7), the arch's top step.
                BlockPos groundPos = overworld.m_5452_(Heightmap.Types.WORLD_SURFACE, new BlockPos(0, 64, 7));
                player.m_8999_(overworld, 0.5, groundPos.m_123342_(), 7.5, player.m_146908_(), player.m_146909_());
            }
        }
    }
}
