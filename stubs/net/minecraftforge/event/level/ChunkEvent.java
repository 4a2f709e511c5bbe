// Stand-in for Forge's chunk events: a chunk loaded in a level.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.eventbus.api.Event;

/**
 * getLevel gives a Level here; Forge's gives a LevelAccessor.
 */
public class ChunkEvent extends Event {
    private final Level level;
    private final ChunkAccess chunk;

    protected ChunkEvent(Level level, ChunkAccess chunk) {
        this.level = level;
        this.chunk = chunk;
    }

    public Level getLevel() { return level; }

    public ChunkAccess getChunk() { return chunk; }

    public static class Load extends ChunkEvent {
        public Load(Level level, ChunkAccess chunk) { super(level, chunk); }
    }
}
