// Stand-in for the game server: its levels, players, command dispatcher and ticks.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final List<ServerPlayer> players = new ArrayList<>();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    /**
     * Makes the overworld, ground below y 70, and an empty level for each of the dimensions; then posts
     * RegisterCommandsEvent and loads the spawn chunks around (0,0).
     */
    public MinecraftServer(List<ResourceKey<Level>> dimensions) {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, 70));
        for (ResourceKey<Level> key : dimensions) levels.put(key, new ServerLevel(this, key, -64));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        // Loads only the nine chunks around (0,0), far fewer than the game's spawn area.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) m_129783_().m_6325_(x, z);
        }
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerPlayer player : players) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            // Here only players get entityInside, once per tick, whereas the game calls it for
            // every entity.
            player.m_20191_().cells().forEach(pos -> {
                BlockState state = player.m_9236_().m_8055_(pos);
                state.block().m_7892_(state, player.m_9236_(), pos, player);
            });
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
