// Stand-in for the game's stairs: their facing and half properties.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.Property;

public class StairBlock {
    public static final Property<Direction> f_56841_ = new Property<>("facing");
    public static final Property<Half> f_56842_ = new Property<>("half");
}
