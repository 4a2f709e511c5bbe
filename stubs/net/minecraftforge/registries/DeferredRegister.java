// Stand-in for Forge's deferred register: entries are created when the mod bus posts the registration.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Every RegisterEvent creates all entries, whatever its registry; Forge filters by registry and
 * throws on a repeated name.
 */
public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final List<RegistryObject<T>> entries = new ArrayList<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modid) { return new DeferredRegister<>(registry, modid); }

    public RegistryObject<T> register(String name, Supplier<? extends T> supplier) {
        RegistryObject<T> entry = new RegistryObject<>(new ResourceLocation(modid, name), supplier);
        entries.add(entry);
        return entry;
    }

    public void register(IEventBus modEventBus) {
        modEventBus.addListener(RegisterEvent.class, event -> {
            for (RegistryObject<T> entry : entries) {
                entry.value = entry.supplier.get();
                registry.register(entry.name, entry.value);
            }
        });
    }
}
