/*
 * Stand-in for Minecraft's FriendlyByteBuf (the game cannot be had here): a ByteBuf over a netty
 * ByteBuf. It is a view of the given buffer's bytes, with its own reader and writer index.
 */
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
