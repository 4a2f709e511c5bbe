// Stand-in for the game's block behaviour: the properties a block is made with.
package net.minecraft.world.level.block.state;

/**
 * Properties hold only collision, loot and one strength value, which m_60926_ copies; the game's
 * hold many more settings.
 */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        boolean hasCollision = true;
        boolean hasLootTable = true;
        float strength;

        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.hasCollision = block.properties.hasCollision;
            copy.hasLootTable = block.properties.hasLootTable;
            copy.strength = block.properties.strength;
            return copy;
        }

        public Properties m_60910_() {
            hasCollision = false;
            return this;
        }

        public Properties m_60978_(float strength) {
            this.strength = strength;
            return this;
        }

        public Properties m_222994_() {
            hasLootTable = false;
            return this;
        }
    }
}
