package me.telnero.catoapi.neoforge.network;

import me.telnero.catoapi.network.PacketTarget_neoforge;
import me.telnero.catoapi.network.platform.NetworkPlatform_neoforge;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.PacketDistributor;

public class NeoForgeNetworkPlatform implements NetworkPlatform_neoforge {

    // Generic payload carrying the raw serialized bytes of a packet
    public record CatoPayload(Identifier id, byte[] bytes) implements CustomPacketPayload {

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
            return new Type<>(this.id);
        }
    }

    @Override
    public void registerReceiver(Identifier id, PacketTarget_neoforge target, NetworkReceiver_neoforge receiver) {
    }

    @Override
    public void sendToServer(Identifier id, FriendlyByteBuf buf) {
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
        CatoPayload payload = new CatoPayload(id, bytes);
        // Send the same payload to each player individually
        for (ServerPlayer player : players) {
            PacketDistributor.sendToPlayer(player, payload);
        }
    }
}
