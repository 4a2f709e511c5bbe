// Stand-in for the game's stair halves.
package net.minecraft.world.level.block.state.properties;

public enum Half {
    TOP, BOTTOM;

    @Override
    public String toString() { return name().toLowerCase(); }
}
