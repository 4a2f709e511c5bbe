// Stand-in for Forge's mod loader: loads the mod named in META-INF/mods.toml, once per run.
package net.minecraftforge.fml;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Reads only the first modId in mods.toml and posts one RegisterEvent, where Forge posts one per
 * registry.
 */
public class ModLoader {
    private static final Set<String> LOADED = new HashSet<>();

    /**
     * Gives the mod its event bus, constructs its @Mod class, posts the registration on that bus and
     * registers its @Mod.EventBusSubscriber classes on the game's bus. Returns the mod id.
     */
    public static String load() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher modIdLine = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
        if (!modIdLine.find()) throw new IllegalStateException("mods.toml names no modId");
        String modId = modIdLine.group(1);
        // A repeat call returns the id without loading again.
        if (!LOADED.add(modId)) return modId;

        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class")) {
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), false, loader));
                }
            }
        }

        IEventBus modEventBus = new EventBus();
        FMLJavaModLoadingContext.begin(modEventBus);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) c.getConstructor().newInstance();
        }
        modEventBus.post(new RegisterEvent());
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Every matching subscriber joins the game's bus; Forge's annotation can choose the
            // mod bus instead.
            if (subscriber != null && subscriber.modid().equals(modId)) MinecraftForge.EVENT_BUS.register(c);
        }
        return modId;
    }
}
