/*
 * Maps a generic send/receive interface onto NeoForge custom payloads, carrying every packet as an
 * opaque byte array tagged with its identifier. Receivers are collected first. When the mod bus
 * fires the payload registration event, each one becomes a payload registration for its
 * identifier, in the direction its target names. Incoming bytes are wrapped back into a buffer,
 * paired with a PacketContext and passed to the stored receiver. Outgoing buffers are drained into
 * a byte array and sent through NeoForge's distributors.
 */
package me.telnero.catoapi.neoforge.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import me.telnero.catoapi.network.PacketContext;
import me.telnero.catoapi.network.PacketTarget;
import me.telnero.catoapi.network.platform.NetworkPlatform;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class NeoForgeNetworkPlatform implements NetworkPlatform {

    private final List<ReceiverEntry> receivers = new ArrayList<>();

    private record ReceiverEntry(Identifier id, PacketTarget target, NetworkReceiver receiver) {
    }

    public NeoForgeNetworkPlatform(IEventBus modBus) {
        modBus.addListener(this::onRegisterPayloadHandlers);
    }

    // Generic payload carrying the raw serialized bytes of a packet
    public record CatoPayload(Identifier id, byte[] bytes) implements CustomPacketPayload {

        /**
         * The codec adds no length prefix: write copies the bytes as they are and decode takes
         * everything still readable. A 12-byte body that is sent therefore comes back as a 12-byte
         * array under the id passed here.
         */
        public static StreamCodec<FriendlyByteBuf, CatoPayload> createCodec(Identifier id) {
            return StreamCodec.of(
                    // write
                    (buf, payload) -> buf.writeBytes(payload.bytes()),
                    // decode: read readable bytes into byte array
                    buf -> {
                        byte[] b = new byte[buf.readableBytes()];
                        buf.readBytes(b);
                        return new CatoPayload(id, b);
                    });
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            // Builds the type from the payload's own id, so it matches the type registered for
            // that id in onRegisterPayloadHandlers.
            return new Type<>(this.id);
        }
    }

    @Override
    public void registerReceiver(Identifier id, PacketTarget target, NetworkReceiver receiver) {
        receivers.add(new ReceiverEntry(id, target, receiver));
    }

    private void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // Every receiver is registered through this one registrar, with version string "1".
        PayloadRegistrar registrar = event.registrar("1");
        for (ReceiverEntry entry : receivers) {
            CustomPacketPayload.Type<CatoPayload> payloadType = new CustomPacketPayload.Type<>(entry.id());
            StreamCodec<FriendlyByteBuf, CatoPayload> codec = CatoPayload.createCodec(entry.id());
            // SERVER registers a client-to-server payload and CLIENT a server-to-client one; any
            // other target registers both directions.
            if (entry.target() == PacketTarget.SERVER) {
                registrar.playToServer(payloadType, codec, (payload, context) -> receive(entry, payload, context));
            } else if (entry.target() == PacketTarget.CLIENT) {
                registrar.playToClient(payloadType, codec, (payload, context) -> receive(entry, payload, context));
            } else {
                registrar.playBidirectional(payloadType, codec, (payload, context) -> receive(entry, payload, context));
            }
        }
    }

    private static void receive(ReceiverEntry entry, CatoPayload payload, IPayloadContext context) {
        // Wraps the received array without copying it, so the receiver reads exactly the bytes the
        // sender drained.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(payload.bytes()));
        // The side comes from the player's level, and enqueueWork serves as the context's executor
        // so that handlers can defer work through PacketContext.execute.
        PacketContext packetCtx = new PacketContext(
                context.player(),
                context.player().level().isClientSide(),
                context::enqueueWork
        );
        entry.receiver().receive(buf, packetCtx);
    }

    @Override
    public void sendToServer(Identifier id, FriendlyByteBuf buf) {
        // Reading advances the caller's reader index, so the buffer has nothing left readable
        // after this call.
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        ClientPacketDistributor.sendToServer(new CatoPayload(id, bytes));
    }

    @Override
    public void sendToPlayer(ServerPlayer player, Identifier id, FriendlyByteBuf buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        PacketDistributor.sendToPlayer(player, new CatoPayload(id, bytes));
    }

    @Override
    public void sendToAllPlayers(Iterable<ServerPlayer> players, Identifier id, FriendlyByteBuf buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        // The packet is encoded once and the same payload object goes to every player; an empty
        // iterable sends nothing.
        CatoPayload payload = new CatoPayload(id, bytes);
        // Send the same payload to each player individually
        for (ServerPlayer player : players) {
            PacketDistributor.sendToPlayer(player, payload);
        }
    }
}
