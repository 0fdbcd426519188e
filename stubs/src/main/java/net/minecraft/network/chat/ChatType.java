/* Stand-in for Minecraft's chat type (the game cannot be had here): a chat kind and its bound sender name. */
package net.minecraft.network.chat;

public final class ChatType {
    private ChatType() {
    }

    public record Bound(String chatType, Component name) {
    }
}
