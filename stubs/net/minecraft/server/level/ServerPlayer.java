// Stand-in for the game's server-side player: moves between levels and prints the messages sent to it.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (this.level instanceof ServerLevel old) old.m_6907_().remove(this);
        level.m_6907_().add(this);
        this.level = level;
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
        System.out.println("moved to " + this);
    }

    public void m_213846_(Component message) { System.out.println("message: " + message.text()); }
}
