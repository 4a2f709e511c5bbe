// Stand-in for the game's collision context, used only as a type.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
