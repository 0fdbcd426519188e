/*
 * Transport that each loader implements. Receivers are registered per Identifier and PacketTarget,
 * and ready-written FriendlyByteBuf payloads go to the server, to one player or to every player in
 * a given iterable.
 */
package me.telnero.catoapi.network.platform;

import me.telnero.catoapi.network.PacketContext;
import me.telnero.catoapi.network.PacketTarget;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public interface NetworkPlatform {
    void registerReceiver(Identifier id, PacketTarget target, NetworkReceiver receiver);

    void sendToServer(Identifier id, FriendlyByteBuf buf);

    void sendToPlayer(ServerPlayer player, Identifier id, FriendlyByteBuf buf);

    void sendToAllPlayers(Iterable<ServerPlayer> players, Identifier id, FriendlyByteBuf buf);

    /**
     * Called with the payload buffer and a PacketContext for each arriving packet under the
     * registered id.
     */
    interface NetworkReceiver {
        void receive(FriendlyByteBuf buf, PacketContext context);
    }
}
