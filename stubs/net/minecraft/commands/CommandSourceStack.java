// Stand-in for the game's command source: who runs a command, on which server, at which permission level.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public ServerPlayer m_81375_() {
        if (player == null) throw new IllegalStateException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer m_81377_() { return server; }
}
