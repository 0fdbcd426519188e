/*
 * Packet record bound for the client that carries a config id and a JSON text, and is handled by
 * clearing or applying server-synced values. The handler acts only when the context reports the
 * client side, and it defers the work through context.execute. Inside that task, a blank or "{}"
 * payload goes to CatoConfig.applyServerUnsync, and any other payload is parsed into a JsonObject
 * for CatoConfig.applyServerSync.
 */
package me.telnero.catoapi.config.packet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.telnero.catoapi.config.CatoConfig;
import me.telnero.catoapi.network.PacketContext;
import me.telnero.catoapi.network.PacketTarget;
import me.telnero.catoapi.network.annotation.CatoPacket;
import me.telnero.catoapi.network.annotation.PacketHandler;

@CatoPacket(
        id = "catoapi:config_sync",
        target = PacketTarget.CLIENT
)
public record ConfigSyncPacket(String configId, String jsonPayload) {

    @PacketHandler(target = PacketTarget.CLIENT)
    public static void handle(ConfigSyncPacket packet, PacketContext context) {
        if (context.isClient()) {
            context.execute(() -> {
                try {
                    // Null, whitespace-only and the exact text {} all mean unsync. A payload of "
                    // {} " is not trimmed before the equals check, so it parses to an empty object
                    // and goes to applyServerSync.
                    if (packet.jsonPayload() == null || packet.jsonPayload().trim().isEmpty() || packet.jsonPayload().equals("{}")) {
                        CatoConfig.applyServerUnsync(packet.configId());
                    } else {
                        // getAsJsonObject throws if the text parses to an array or a primitive,
                        // and the catch below takes it.
                        JsonObject json = JsonParser.parseString(packet.jsonPayload()).getAsJsonObject();
                        CatoConfig.applyServerSync(packet.configId(), json);
                    }
                } catch (Exception e) {
                    // Any parse or apply failure is printed and swallowed, so it never leaves the
                    // deferred task.
                    e.printStackTrace();
                }
            });
        }
    }
}
