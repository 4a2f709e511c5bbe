// Stand-in for the game server's start: loads the mod, starts a server with one player and reads that
// player's actions from standard input, one a line, until the input ends.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModLoader;

/**
 * Unlike the game's Main, which starts a dedicated server, this one scripts a single player from
 * input lines.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        String modId = ModLoader.load();
        // Each data/<modid>/dimension/<name>.json gives the level <modid>:<name>.
        List<ResourceKey<Level>> dimensions = new ArrayList<>();
        URL folder = Main.class.getClassLoader().getResource("data/" + modId + "/dimension");
        if (folder != null) {
            try (Stream<Path> files = Files.list(Path.of(folder.toURI()))) {
                files.forEach(f -> dimensions.add(ResourceKey.m_135785_(Registries.f_256858_,
                        new ResourceLocation(modId, f.getFileName().toString().replaceAll("\\.json$", "")))));
            }
        }
        run(new MinecraftServer(dimensions), new BufferedReader(new InputStreamReader(System.in)));
    }

    /**
     * The player joins at the overworld's spawn, holding flint and steel, and acts once a line; then the
     * server stops.
     */
    public static void run(MinecraftServer server, BufferedReader in) throws IOException {
        ServerPlayer player = new ServerPlayer();
        BlockPos spawn = server.m_129783_().m_220360_();
        player.m_8999_(server.m_129783_(), spawn.x() + 0.5, spawn.y(), spawn.z() + 0.5, 0, 0);
        // The player joins holding flint and steel, whereas the game gives a new player an empty
        // inventory.
        player.mainHand = new ItemStack(Items.f_42409_);
        server.players.add(player);
        for (String line; (line = in.readLine()) != null; ) {
            try {
                act(server, player, line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    private static void act(MinecraftServer server, ServerPlayer player, String line) {
        String[] w = line.split("\\s+");
        if (line.startsWith("/")) {
            // Commands run at permission level 0 for every player, whereas the game grants levels
            // by operator status.
            server.dispatcher.execute(line.substring(1), new CommandSourceStack(server, player, 0));
            return;
        }
        switch (w[0]) {
            case "tick" -> {
                int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                for (int i = 0; i < n; i++) server.tick();
                System.out.println("ticked " + n);
            }
            case "use" -> {
                BlockPos pos = pos(w);
                Direction face = Direction.valueOf(w[4].toUpperCase(Locale.ROOT));
                for (InteractionHand hand : InteractionHand.values()) {
                    boolean canceled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, face));
                    System.out.println(hand + (canceled ? " canceled" : " not canceled"));
                }
            }
            case "hold" -> {
                switch (w[1]) {
                    case "flint_and_steel" -> player.mainHand = new ItemStack(Items.f_42409_);
                    case "nothing" -> player.mainHand = new ItemStack(null);
                    default -> throw new IllegalArgumentException("unknown item " + w[1]);
                }
                System.out.println("holding " + w[1]);
            }
            case "walk" -> {
                player.setPos(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                System.out.println("at " + player);
            }
            case "where" -> System.out.println(player + ", " + player.m_9236_().blocks.size() + " blocks");
            case "block" -> System.out.println(player.m_9236_().m_8055_(pos(w)));
            default -> throw new IllegalArgumentException("unknown action " + line);
        }
    }

    private static BlockPos pos(String[] w) {
        return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }
}
