/*
 * Stand-in for NeoForge's NetworkRegistry (the loader cannot be had here): the registered payloads
 * of each direction, and their delivery between the client and the integrated server of this
 * process, through each payload's codec.
 */
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    private record Registration(StreamCodec<? super FriendlyByteBuf, ? extends CustomPacketPayload> codec, IPayloadHandler<?> handler) {
    }

    private record Context(Player player, Executor executor) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            return CompletableFuture.runAsync(task, executor);
        }
    }

    private static final Map<Identifier, Registration> SERVERBOUND = new ConcurrentHashMap<>();
    private static final Map<Identifier, Registration> CLIENTBOUND = new ConcurrentHashMap<>();

    private NetworkRegistry() {
    }

    static void register(boolean serverbound, CustomPacketPayload.Type<?> type, StreamCodec<? super FriendlyByteBuf, ? extends CustomPacketPayload> codec, IPayloadHandler<?> handler) {
        (serverbound ? SERVERBOUND : CLIENTBOUND).put(type.id(), new Registration(codec, handler));
    }

    /**
     * Delivers only to the integrated server of this process and throws otherwise, where NeoForge
     * sends to whatever server the client is connected to.
     */
    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        MinecraftServer server = client.getSingleplayerServer();
        if (client.player == null || server == null) throw new IllegalStateException("Cannot send payloads when not in game");
        Registration registration = registration(SERVERBOUND, payload);
        // The payload is encoded and decoded in memory and its handler is called at once on the
        // calling thread, where NeoForge writes it to the connection.
        CustomPacketPayload received = transmit(registration, payload);
        ServerPlayer player = server.getPlayerList().getPlayerByName(client.player.getScoreboardName());
        if (player != null) handle(registration, received, new Context(player, server));
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Only the local client's own player on this process's integrated server receives it; for
        // any other player the payload is dropped.
        Registration registration = registration(CLIENTBOUND, payload);
        CustomPacketPayload received = transmit(registration, payload);
        Minecraft client = Minecraft.getInstance();
        if (client.player != null && client.getSingleplayerServer() == player.getServer()
                && client.player.getScoreboardName().equals(player.getScoreboardName())) {
            handle(registration, received, new Context(client.player, client));
        }
    }

    private static Registration registration(Map<Identifier, Registration> registrations, CustomPacketPayload payload) {
        Registration registration = registrations.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for this direction");
        return registration;
    }

    @SuppressWarnings("unchecked")
    private static CustomPacketPayload transmit(Registration registration, CustomPacketPayload payload) {
        StreamCodec<? super FriendlyByteBuf, CustomPacketPayload> codec = (StreamCodec<? super FriendlyByteBuf, CustomPacketPayload>) registration.codec();
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, payload);
        return codec.decode(buf);
    }

    @SuppressWarnings("unchecked")
    private static void handle(Registration registration, CustomPacketPayload payload, IPayloadContext context) {
        ((IPayloadHandler<CustomPacketPayload>) registration.handler()).handle(payload, context);
    }
}
