/*
 * Registers /voidsky, which moves a player between the sky dimension and wherever they were. The
 * outgoing trip saves the player's dimension and block in RETURN_LOCATIONS, keyed by UUID. The
 * return trip consumes that entry, falling back to the overworld's shared spawn when there is no
 * entry or its level is not loaded.
 */
package com.example.voidsky;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "voidsky")
public class VoidSkyCommand {

    /**
     * Held in memory only and written only by toggle. An outgoing trip replaces any entry a portal
     * return left behind.
     */
    private static final Map<UUID, GlobalPos> RETURN_LOCATIONS = new HashMap<>();

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.m_82127_("voidsky")
                        .requires(source -> source.m_6761_(0))
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_81375_();
                            toggle(player, ctx.getSource().m_81377_());
                            return 1;
                        })
        );
    }

    private static void toggle(ServerPlayer player, MinecraftServer server) {
        ServerLevel skyLevel = server.m_129880_(VoidSkyMod.SKY_LEVEL_KEY);

        if (skyLevel == null) {
            player.m_213846_(Component.m_237113_("The sky dimension isn't loaded - check configuration."));
            return;
        }

        if (player.m_9236_().m_46472_().equals(VoidSkyMod.SKY_LEVEL_KEY)) {
            // Uses remove rather than get, so a saved position serves one return only.
            GlobalPos back = RETURN_LOCATIONS.remove(player.m_20148_());
            if (back != null) {
                ServerLevel returnLevel = server.m_129880_(back.m_122640_());
                if (returnLevel != null) {
                    // Adds 0.5 to x and z to land in the middle of the saved block.
                    player.m_8999_(returnLevel,
                            back.m_122646_().m_123341_() + 0.5,
                            back.m_122646_().m_123342_(),
                            back.m_122646_().m_123343_() + 0.5,
                            player.m_146908_(), player.m_146909_());
                    return;
                }
            }

            ServerLevel overworld = server.m_129783_();
            BlockPos spawn = overworld.m_220360_();
            player.m_8999_(overworld,
                    spawn.m_123341_() + 0.5,
                    spawn.m_123342_(),
                    spawn.m_123343_() + 0.5,
                    player.m_146908_(), player.m_146909_());

        } else {
            // Saves where the player stands now, in whichever non-sky dimension that is.
            RETURN_LOCATIONS.put(player.m_20148_(),
                    GlobalPos.m_122643_(player.m_9236_().m_46472_(), player.m_20183_()));

            // The main bridge from z -30 to 30 is written before the player arrives.
            StructureGenerator.ensureWelcomePlatform(skyLevel);

            player.m_8999_(skyLevel,
                    VoidSkyMod.SPAWN_X + 0.5, VoidSkyMod.SPAWN_Y, VoidSkyMod.SPAWN_Z + 0.5,
                    player.m_146908_(), player.m_146909_());
        }
    }
}
