// Stand-in for the game's item stack: the item held, or null for an empty hand.
package net.minecraft.world.item;

public record ItemStack(Item item) {
    public boolean m_150930_(Item other) { return item == other; }
}
