/*
 * Bridges FriendlyByteBuf to the stream-based serializer in the spigot network package. It wraps
 * the buffer in Netty input and output streams, so both encoding and decoding use that
 * serializer's byte format.
 */
package me.telnero.catoapi.network.internal;

import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import net.minecraft.network.FriendlyByteBuf;

public class PacketSerializer {

    public static void encode(FriendlyByteBuf buf, Object packet) {
        me.telnero.catoapi.spigot.network.internal.PacketSerializer.encode(new DataOutputStream(new ByteBufOutputStream(buf)), packet);
    }

    public static <T> T decode(FriendlyByteBuf buf, Class<T> clazz) {
        return me.telnero.catoapi.spigot.network.internal.PacketSerializer.decode(new DataInputStream(new ByteBufInputStream(buf)), clazz);
    }
}
