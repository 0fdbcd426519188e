/*
 * Record pairing a config identifier with its JSON text, tagged with packet id
 * catoapi:config_sync.
 */
package me.telnero.catoapi.spigot.config.packet;

import me.telnero.catoapi.spigot.network.annotation.CatoPacket;

@CatoPacket(id = "catoapi:config_sync")
public record ConfigSyncPacket(String configId, String jsonPayload) {}
