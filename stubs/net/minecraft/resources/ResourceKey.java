// Stand-in for the game's registry key: one instance per name, so keys compare with ==.
package net.minecraft.resources;

import java.util.HashMap;
import java.util.Map;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    private static final Map<ResourceKey<?>, ResourceKey<?>> KEYS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> registry, ResourceLocation location) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(new ResourceKey<>(registry == null ? null : registry.location, location), k -> k);
    }

    @Override
    public String toString() { return location.toString(); }
}
