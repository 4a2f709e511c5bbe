// Stand-in for Forge's handle on a deferred entry: present once the registration event has run.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    final ResourceLocation name;
    final Supplier<? extends T> supplier;
    T value;

    RegistryObject(ResourceLocation name, Supplier<? extends T> supplier) {
        this.name = name;
        this.supplier = supplier;
    }

    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }
}
