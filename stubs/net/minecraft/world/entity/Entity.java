// Stand-in for the game's entity: a level, a position, rotations, an id and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    protected Level level;
    protected double x, y, z;
    protected float yRot, xRot;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();

    public Level m_9236_() { return level; }

    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    /** A player's body: 0.6 wide and 1.8 tall, standing on its position. */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public double m_20185_() { return x; }

    public double m_20189_() { return z; }

    public UUID m_20148_() { return uuid; }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public MinecraftServer m_20194_() { return level instanceof ServerLevel serverLevel ? serverLevel.getServer() : null; }

    public CompoundTag getPersistentData() { return persistentData; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Prints the level and exact coordinates, unlike the game, which names the class, the entity
     * and its id and rounds the coordinates.
     */
    @Override
    public String toString() { return level.m_46472_() + " " + x + " " + y + " " + z; }
}
