// Stand-in for the game's chat text: plain text only.
package net.minecraft.network.chat;

public record Component(String text) {
    public static Component m_237113_(String text) { return new Component(text); }
}
