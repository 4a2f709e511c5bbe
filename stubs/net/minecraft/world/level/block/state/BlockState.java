// Stand-in for the game's block state: a block and its property values, printed as name[property=value].
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * m_61124_ adds any property, while the game throws for a property the block lacks.
 */
public record BlockState(Block block, Map<Property<?>, Object> values) {
    public <T> BlockState m_61124_(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public boolean m_60713_(Block other) { return block == other; }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey().name() + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]")));
    }
}
