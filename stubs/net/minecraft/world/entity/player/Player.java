// Stand-in for the game's player: an entity with two hands.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class Player extends Entity {
    public ItemStack mainHand = new ItemStack(null);
    public ItemStack offHand = new ItemStack(null);

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
}
