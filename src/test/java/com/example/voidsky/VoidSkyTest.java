/*
 * Checks the mod end to end: most tests run the server in a child JVM through play and compare the
 * lines it prints, while the rest drive ModLoader, Main.run and the Forge event bus in this JVM.
 * The output is read by position. Each teleport prints "moved to" with the level and coordinates,
 * each block query prints a block state, and each where prints the position and the level's stored
 * block count.
 */
package com.example.voidsky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class VoidSkyTest {

    /** Runs the README's start command with these actions and returns what it prints, line by line. */
    private static List<String> play(String... actions) throws Exception {
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", "target/classes", "net.minecraft.server.Main").redirectErrorStream(true).start();
        // Closing stdin ends the input, and that is what stops Main.run's read loop; if it stayed
        // open, the test would hang.
        try (OutputStream in = server.getOutputStream()) {
            in.write(String.join("\n", actions).getBytes());
        }
        List<String> out = new String(server.getInputStream().readAllBytes()).lines().toList();
        // Main.run catches a failing action and prints it as an "error:" line, so only failures
        // outside that loop make this exit code nonzero.
        assertEquals(0, server.waitFor());
        return out;
    }

    private static List<String> moves(List<String> out) {
        // "moved to " is 9 characters long, so what is left is, for example, "minecraft:overworld
        // 0.5 70.0 -4.5".
        return out.stream().filter(line -> line.startsWith("moved to ")).map(line -> line.substring(9)).toList();
    }

    @Test
    void loadingTheModRegistersItsPortalBlockOnce() throws Exception {
        ModLoader.load();
        Block portal = VoidSkyMod.SKY_PORTAL.get();
        // The second load must not register a new block: the instance from the first load must
        // still be what both the holder and the registry return.
        ModLoader.load();
        assertInstanceOf(SkyPortalBlock.class, portal);
        assertSame(portal, VoidSkyMod.SKY_PORTAL.get());
        assertSame(portal, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("voidsky", "sky_portal")));
    }

    @Test
    void voidskyTogglesBetweenTheSavedPositionAndTheSky() throws Exception {
        // The player joins at spawn, 0.5 70 -4.5. The second /voidsky returns to the walked-to
        // block 3 70 -10, centred as 3.5 -9.5. After the portal trip to 0.5 101 8.5, the last
        // /voidsky lands at spawn, not back at that block.
        List<String> out = play("walk 3 70 -10", "/voidsky", "block -1 99 30", "block -1 99 31", "/voidsky",
                "use 0 78 8 up", "walk 0 79 8", "tick", "/voidsky");
        assertEquals(List.of("minecraft:overworld 0.5 70.0 -4.5", "voidsky:sky 0.5 100.0 0.5",
                "minecraft:overworld 3.5 70.0 -9.5", "voidsky:sky 0.5 101.0 8.5",
                "minecraft:overworld 0.5 70.0 -4.5"), moves(out));
        // Indexes 3 and 4 are the two block queries, which come after the join move, the walk line
        // and the move to the sky.
        assertEquals(List.of("minecraft:smooth_quartz", "minecraft:air"), out.subList(3, 5));
    }

    @Test
    void voidskyWithoutTheSkyLevelSaysSoAndMovesNobody() throws Exception {
        ModLoader.load();
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.run(new MinecraftServer(List.of()), new BufferedReader(new StringReader("/voidsky")));
        } finally {
            // Restored in the finally block so that a failing run still leaves later output going
            // to the console.
            System.setOut(console);
        }
        assertEquals(List.of("moved to minecraft:overworld 0.5 70.0 -4.5",
                "message: The sky dimension isn't loaded - check configuration."), printed.toString().lines().toList());
    }

    @Test
    void everyFifthTickBuildsBridgesAndTowersAroundPlayersInTheSkyOnce() throws Exception {
        List<String> out = play("/voidsky", "where", "tick 4", "where", "tick", "where", "block 0 98 336",
                "block 0 98 337", "tick 5", "where");
        List<Long> blocks = out.stream().filter(line -> line.endsWith(" blocks"))
                .map(line -> Long.parseLong(line.replaceAll(".* (\\d+) blocks", "$1"))).toList();
        // Indexes 0 to 3 are the counts on arrival, after four ticks, after the fifth tick and
        // after five more ticks. They stay the same, then pass a million, then stay the same, so
        // building happens on the fifth tick and only once.
        assertEquals(blocks.get(0), blocks.get(1));
        assertTrue(blocks.get(2) > 1_000_000, "towers: " + blocks);
        assertEquals(blocks.get(2), blocks.get(3));
        // Indexes 7 and 8 are the block queries, which follow two moves, three where lines and two
        // ticked lines.
        assertEquals(List.of("minecraft:chiseled_quartz", "minecraft:air"), out.subList(7, 9));

        // This level has no server and its ground lies below y -64, so any position the bridge
        // call did not set reads as air.
        ServerLevel sky = new ServerLevel(null, VoidSkyMod.SKY_LEVEL_KEY, -64);
        StructureGenerator.generateSideBridge(sky, new BlockPos(0, 94, 0), new BlockPos(10, 94, 2));
        assertEquals(List.of("minecraft:smooth_quartz", "minecraft:smooth_quartz", "minecraft:quartz_pillar"),
                Stream.of(new BlockPos(5, 93, 0), new BlockPos(5, 93, 2), new BlockPos(0, 80, -1))
                        .map(pos -> sky.m_8055_(pos).toString()).toList());
    }

    @Test
    void theOverworldsChunkZeroBuildsTheArchFromTheSurface() throws Exception {
        // The spawn chunks load when the server starts, so the arch is already there. (-2,69,0)
        // reads quartz where ground below y 70 would be stone, and (0,79,8) is the arch's open
        // middle.
        assertEquals(List.of("moved to minecraft:overworld 0.5 70.0 -4.5",
                "minecraft:quartz_stairs[facing=south]", "minecraft:quartz", "minecraft:quartz_stairs[facing=south]",
                "minecraft:quartz", "minecraft:quartz", "minecraft:air", "minecraft:quartz",
                "moved to voidsky:sky 0.5 100.0 0.5", "minecraft:air"),
                play("block 0 70 0", "block -2 69 0", "block 2 77 7", "block -2 84 8", "block 0 78 8", "block 0 79 8",
                        "block 1 83 8", "/voidsky", "block 0 70 0"));
    }

    @Test
    void eachWorldGetsItsArchAndBridgeOnceAcrossServerRuns() throws Exception {
        ModLoader.load();
        MinecraftServer first = new MinecraftServer(List.of(VoidSkyMod.SKY_LEVEL_KEY));
        Main.run(first, new BufferedReader(new StringReader("/voidsky\ntick 5")));
        // The first world's chunk (0,0) loads again in a later run of the server.
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(first.m_129783_(), new ChunkAccess(new ChunkPos(0, 0))));
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        MinecraftServer second = new MinecraftServer(List.of(VoidSkyMod.SKY_LEVEL_KEY));
        Main.run(second, new BufferedReader(new StringReader("/voidsky\ntick 5")));
        // (0,71,0) staying air shows that loading chunk (0,0) again built nothing over the first
        // arch, while the second server still builds its own arch and its own sky bridge.
        assertEquals(List.of("minecraft:quartz_stairs[facing=south]", "minecraft:air",
                "minecraft:quartz_stairs[facing=south]", "minecraft:chiseled_quartz"),
                Stream.of(first.m_129783_().m_8055_(new BlockPos(0, 70, 0)),
                        first.m_129783_().m_8055_(new BlockPos(0, 71, 0)), second.m_129783_().m_8055_(new BlockPos(0, 70, 0)),
                        second.m_129880_(VoidSkyMod.SKY_LEVEL_KEY).m_8055_(new BlockPos(0, 98, 336)))
                        .map(BlockState::toString).toList());
    }

    @Test
    void flintAndSteelLightsOnlyAnOverworldQuartzFrame() throws Exception {
        // An empty hand, the top face of the frame at y 84 and a click in the sky all leave both
        // hands uncanceled. Only flint and steel on the frame's bottom at -1 78 8 cancels the main
        // hand and places portal blocks at 1 79 8 and 1 83 8.
        assertEquals(List.of("moved to minecraft:overworld 0.5 70.0 -4.5",
                "holding nothing", "MAIN_HAND not canceled", "OFF_HAND not canceled",
                "holding flint_and_steel", "MAIN_HAND not canceled", "OFF_HAND not canceled",
                "moved to voidsky:sky 0.5 100.0 0.5", "MAIN_HAND not canceled", "OFF_HAND not canceled", "minecraft:air",
                "moved to minecraft:overworld 0.5 70.0 -4.5", "minecraft:air",
                "sound minecraft:item.flintandsteel.use at BlockPos[x=0, y=79, z=8]", "MAIN_HAND canceled",
                "OFF_HAND not canceled", "minecraft:quartz", "voidsky:sky_portal", "voidsky:sky_portal", "minecraft:quartz"),
                play("hold nothing", "use 0 78 8 up", "hold flint_and_steel", "use 0 84 8 up", "/voidsky",
                        "use 0 99 1 up", "block 0 100 1", "/voidsky", "block 0 79 8", "use -1 78 8 up",
                        "block -2 79 8", "block 1 79 8", "block 1 83 8", "block 0 84 8"));
    }

    @Test
    void thePortalCarriesPlayersToTheSkyAndBackOnlyAfterTheyLeftIt() throws Exception {
        List<String> out = play("use 0 78 8 up", "walk 0 79 8", "tick", "block -2 106 8", "block 1 105 8", "tick",
                "walk 0.5 101 7.8", "tick 2", "where", "walk 0 101 5", "tick", "walk 0 101 8", "tick");
        // Ticks on arrival and at z 7.8 keep the player in the sky, because the body spans z 7.5
        // to 8.1 and still overlaps the portal. Only after stepping out to z 5 and back in does a
        // tick return the player.
        assertEquals(List.of("minecraft:overworld 0.5 70.0 -4.5", "voidsky:sky 0.5 101.0 8.5",
                "minecraft:overworld 0.5 78.0 7.5"), moves(out));
        assertEquals(List.of("minecraft:quartz", "voidsky:sky_portal"), out.subList(7, 9));
        // Four ticks have passed, one short of the fifth tick that builds, so 35 is the sky's
        // block count before any towers exist.
        assertEquals("voidsky:sky 0.5 101.0 7.8, 35 blocks", out.get(12));
    }
}
