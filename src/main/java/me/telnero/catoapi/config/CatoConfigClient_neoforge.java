/*
 * Neoforge twin of the client wiring. It resets server sync for every synced config on player
 * quit, builds the config screen and registers one client command with a subcommand per supported
 * field. Unlike the other variant, the executor does its own get and set. A null argument reports
 * the field's current value. Any other argument is converted to the field's type, stored, and
 * echoed back.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.Field;

import me.telnero.catoapi.command.CatoClientCommands_neoforge;
import me.telnero.catoapi.command.builder.ClientCommandBuilder_neoforge;
import me.telnero.catoapi.command.builder.ClientCommandExecutor;
import me.telnero.catoapi.event.types.client.ClientPlayerEvent;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

/**
 * Client-side registration: sync cleanup on disconnect / config-screen / client command.
 */
final class CatoConfigClient_neoforge {

    static void init() {
        ClientPlayerEvent.CLIENT_PLAYER_QUIT.register(player -> {
            for (CatoConfig_neoforge cfg : CatoConfig_neoforge.SYNC_CONFIGS.values()) {
                cfg.resetServerSync();
            }
        });
    }

    static Screen createConfigScreen(CatoConfig_neoforge config, Screen parent) {
        return new CatoConfigScreen_neoforge(config, parent);
    }

    static void registerClientCommand(CatoConfig_neoforge config, String cmdName) {
        ClientCommandBuilder_neoforge builder = CatoClientCommands_neoforge.create(cmdName);
        for (Field field : config.getCommandSupportedFields()) {
            builder.subCommand(field.getName(), sub -> {
                sub.addArg(CatoConfig_neoforge.createFieldArgConfig(field));
                sub.setExecutor((ClientCommandExecutor.Executor1<Object>) (source, rawValue) -> {
                    LocalPlayer player = source.getPlayer();
                    // With no player there is no one to send a reply to, so nothing is read or
                    // changed.
                    if (player == null) return;
                    // A null value takes the read path: for uiSounds the reply carries the current
                    // value, such as "true", through String.valueOf.
                    if (rawValue == null) {
                        Object val = config.get(field.getName());
                        player.sendSystemMessage(CatoConfig_neoforge.formatLang(
                                "catoapi.command.config.get", field.getName(), String.valueOf(val)));
                    } else {
                        try {
                            // Conversion comes before set, so a value that fails to convert throws
                            // before anything is stored.
                            Object parsed = CatoConfig_neoforge.convertConfigValue(rawValue, field.getType());
                            config.set(field.getName(), parsed);
                            player.sendSystemMessage(CatoConfig_neoforge.formatLang(
                                    "catoapi.command.config.set", field.getName(), String.valueOf(parsed)));
                        } catch (Exception e) {
                            // A failure in conversion or in set becomes a chat message holding the
                            // exception text, so the error does not leave the executor.
                            player.sendSystemMessage(CatoConfig_neoforge.formatLang(
                                    "catoapi.command.config.error.parse", e.getMessage()));
                        }
                    }
                });
            });
        }
        builder.register();
    }
}
