// Stand-in for the game's level: keeps the blocks set in it over flat ground, whose top lies below groundTop.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));

    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ResourceKey<Level> key;
    private final int groundTop;

    protected Level(ResourceKey<Level> key, int groundTop) {
        this.key = key;
        this.groundTop = groundTop;
    }

    public ResourceKey<Level> m_46472_() { return key; }

    public abstract boolean m_5776_();

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, (pos.y() < groundTop ? Blocks.STONE : Blocks.AIR).m_49966_());
    }

    /**
     * Ignores the flags and always returns true, whereas the game returns false outside the build
     * height or when nothing changes.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound.location() + " at " + pos);
    }

    /** The first air block above the column's highest block. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        // Ignores the heightmap type, which in the game decides which blocks count.
        int top = blocks.entrySet().stream()
                .filter(e -> e.getKey().x() == pos.x() && e.getKey().z() == pos.z() && !e.getValue().m_60713_(Blocks.AIR))
                .mapToInt(e -> e.getKey().y() + 1).reduce(groundTop, Math::max);
        return new BlockPos(pos.x(), top, pos.z());
    }
}
