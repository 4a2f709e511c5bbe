// Stand-in for the game's server-side level: its players, its loaded chunks and its spawn point.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<List<Integer>> loadedChunks = new HashSet<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> key, int groundTop) {
        super(key, groundTop);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    @Override
    public boolean m_5776_() { return false; }

    public List<ServerPlayer> m_6907_() { return players; }

    /** Loads the chunk; the first load posts ChunkEvent.Load. */
    public void m_6325_(int x, int z) {
        if (loadedChunks.add(List.of(x, z))) {
            MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(this, new ChunkAccess(new ChunkPos(x, z))));
        }
    }

    /** Players spawn on the surface just north of the origin. */
    public BlockPos m_220360_() { return m_5452_(Heightmap.Types.WORLD_SURFACE, new BlockPos(0, 0, -5)); }
}
