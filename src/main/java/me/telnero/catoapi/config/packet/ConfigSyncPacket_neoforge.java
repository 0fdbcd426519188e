/*
 * Same handler logic as the packet without the _neoforge suffix, built on the _neoforge
 * annotation, target and config types under the same packet id. It runs only on the client context
 * and defers through context.execute. A null, blank or exact "{}" payload clears through
 * CatoConfig_neoforge.applyServerUnsync. Any other payload must parse to a JSON object, which is
 * then handed to CatoConfig_neoforge.applyServerSync.
 */
package me.telnero.catoapi.config.packet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.telnero.catoapi.config.CatoConfig_neoforge;
import me.telnero.catoapi.network.PacketContext;
import me.telnero.catoapi.network.PacketTarget_neoforge;
import me.telnero.catoapi.network.annotation.CatoPacket_neoforge;
import me.telnero.catoapi.network.annotation.PacketHandler_neoforge;

@CatoPacket_neoforge(
        id = "catoapi:config_sync",
        target = PacketTarget_neoforge.CLIENT
)
public record ConfigSyncPacket_neoforge(String configId, String jsonPayload) {

    @PacketHandler_neoforge(target = PacketTarget_neoforge.CLIENT)
    public static void handle(ConfigSyncPacket_neoforge packet, PacketContext context) {
        if (context.isClient()) {
            context.execute(() -> {
                try {
                    // The equals check sees the untrimmed text, so "{ }" or " {} " skips unsync
                    // and is parsed into an empty object for applyServerSync.
                    if (packet.jsonPayload() == null || packet.jsonPayload().trim().isEmpty() || packet.jsonPayload().equals("{}")) {
                        CatoConfig_neoforge.applyServerUnsync(packet.configId());
                    } else {
                        // A payload that is valid JSON but not an object makes getAsJsonObject
                        // throw, and the catch below handles it.
                        JsonObject json = JsonParser.parseString(packet.jsonPayload()).getAsJsonObject();
                        CatoConfig_neoforge.applyServerSync(packet.configId(), json);
                    }
                } catch (Exception e) {
                    // Failures are only printed, and nothing is rethrown out of the deferred task.
                    e.printStackTrace();
                }
            });
        }
    }
}
