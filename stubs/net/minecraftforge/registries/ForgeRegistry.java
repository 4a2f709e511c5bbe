// Stand-in for Forge's registry: values by name.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(ResourceLocation name, V value) { entries.put(name, value); }

    /**
     * Unknown names give null; Forge's block registry gives air.
     */
    public V getValue(ResourceLocation name) { return entries.get(name); }

    public ResourceLocation getKey(V value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
