/*
 * Wires a config into the client. When the player quits, every synced config drops its server sync
 * state. A factory builds the config screen, and each command-supported field becomes a subcommand
 * of one client command named by the caller. Each subcommand takes one argument built from the
 * field and replies to the player with whatever commandReply returns.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.Field;

import me.telnero.catoapi.command.CatoClientCommands;
import me.telnero.catoapi.command.builder.ClientCommandBuilder;
import me.telnero.catoapi.command.builder.ClientCommandExecutor;
import me.telnero.catoapi.event.types.client.ClientPlayerEvent;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

/**
 * Client-side registration: sync cleanup on disconnect / config-screen / client command.
 */
final class CatoConfigClient {

    static void init() {
        ClientPlayerEvent.CLIENT_PLAYER_QUIT.register(player -> {
            for (CatoConfig cfg : CatoConfig.SYNC_CONFIGS.values()) {
                cfg.resetServerSync();
            }
        });
    }

    static Screen createConfigScreen(CatoConfig config, Screen parent) {
        return new CatoConfigScreen(config, parent);
    }

    static void registerClientCommand(CatoConfig config, String cmdName) {
        ClientCommandBuilder builder = CatoClientCommands.create(cmdName);
        for (Field field : config.getCommandSupportedFields()) {
            builder.subCommand(field.getName(), sub -> {
                sub.addArg(CatoConfig.createFieldArgConfig(field));
                sub.setExecutor((ClientCommandExecutor.Executor1<Object>) (source, rawValue) -> {
                    LocalPlayer player = source.getPlayer();
                    // A command can run while no player is in a world, and then nothing is
                    // replied.
                    if (player == null) return;
                    player.sendSystemMessage(config.commandReply(field, rawValue));
                });
            });
        }
        // Called once, after the loop has added a subcommand for every supported field.
        builder.register();
    }
}
