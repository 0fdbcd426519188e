/*
 * Maps the platform-neutral networking calls onto Fabric custom payloads, with each channel id
 * getting its own payload type whose codec carries the raw body bytes inside a CatoPayload.
 * registerReceiver registers that type in the directions chosen by the target and installs a
 * receiver that rewraps the bytes as a FriendlyByteBuf and passes it, with a PacketContext, to the
 * caller's receiver. The send methods drain the caller's buffer into a byte array and send it as a
 * CatoPayload under the same id.
 */
package me.telnero.catoapi.fabric.network;

import io.netty.buffer.Unpooled;

import me.telnero.catoapi.network.PacketContext;
import me.telnero.catoapi.network.PacketTarget;
import me.telnero.catoapi.network.platform.NetworkPlatform;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public class FabricNetworkPlatform implements NetworkPlatform {
    @Override
    public void registerReceiver(Identifier id, PacketTarget target, NetworkReceiver receiver) {
        // The type and codec are built from the id, so each id is its own channel, and one pair
        // serves both directions when the target is BIDIRECTIONAL.
        CustomPacketPayload.Type<CatoPayload> payloadType = new CustomPacketPayload.Type<>(id);
        StreamCodec<FriendlyByteBuf, CatoPayload> codec = CatoPayload.createCodec(id);

        if (target == PacketTarget.SERVER || target == PacketTarget.BIDIRECTIONAL) {
            PayloadTypeRegistry.serverboundPlay().register(payloadType, codec);
            ServerPlayNetworking.registerGlobalReceiver(payloadType,
                (CatoPayload payload, net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.Context context) -> {
                // Wraps the payload's byte array, so the receiver reads the packet body from its
                // first byte.
                FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(payload.bytes()));
                // The boolean is false here and true in the client branch, marking which side
                // received the packet; the server comes from the sending player's level.
                PacketContext packetCtx = new PacketContext(
                    context.player(),
                    false,
                    context.player().level().getServer()
                );
                receiver.receive(buf, packetCtx);
            });
        }

        if (target == PacketTarget.CLIENT || target == PacketTarget.BIDIRECTIONAL) {
            PayloadTypeRegistry.clientboundPlay().register(payloadType, codec);
            // Any Throwable from registering the client receiver is swallowed, so the call still
            // returns normally and the serverbound registration above is kept.
            try {
                ClientPlayNetworking.registerGlobalReceiver(payloadType,
                    (CatoPayload payload, net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.Context context) -> {
                        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(payload.bytes()));
                        PacketContext packetCtx = new PacketContext(
                            context.player(),
                            true,
                            context.client()
                        );
                        receiver.receive(buf, packetCtx);
                    });
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void sendToServer(Identifier id, FriendlyByteBuf buf) {
        // Reading every readable byte moves the caller's reader index to its end, so the buffer is
        // consumed by the send.
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        ClientPlayNetworking.send(new CatoPayload(id, bytes));
    }

    @Override
    public void sendToPlayer(ServerPlayer player, Identifier id, FriendlyByteBuf buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        ServerPlayNetworking.send(player, new CatoPayload(id, bytes));
    }

    @Override
    public void sendToAllPlayers(Iterable<ServerPlayer> players, Identifier id, FriendlyByteBuf buf) {
        // The buffer is drained once and the same array backs every payload sent; an empty players
        // iterable sends nothing but still consumes the buffer.
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        for (ServerPlayer player : players) {
            ServerPlayNetworking.send(player, new CatoPayload(id, bytes));
        }
    }

    /**
     * Holds one packet's channel id and raw body; the id is not written to the wire, since the
     * codec takes it from the registration.
     */
    public record CatoPayload(Identifier id, byte[] bytes) implements CustomPacketPayload {

        public static StreamCodec<FriendlyByteBuf, CatoPayload> createCodec(Identifier id) {
            return StreamCodec.of(
                (buf, payload) -> buf.writeBytes(payload.bytes()),
                buf -> {
                    // Decoding takes every remaining byte, so there is no length prefix and the
                    // payload is the whole packet body.
                    byte[] b = new byte[buf.readableBytes()];
                    buf.readBytes(b);
                    return new CatoPayload(id, b);
                }
            );
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            // A new Type is built on each call; since Type is a record, it equals the one
            // registered for the same id.
            return new Type<>(id);
        }
    }
}
