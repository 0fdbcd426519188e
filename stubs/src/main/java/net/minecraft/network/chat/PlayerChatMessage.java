/* Stand-in for Minecraft's signed chat message (the game cannot be had here): the text as the server shows it. */
package net.minecraft.network.chat;

public record PlayerChatMessage(Component decoratedContent) {
}
