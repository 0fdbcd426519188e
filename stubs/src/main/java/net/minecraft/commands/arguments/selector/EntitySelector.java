/*
 * Stand-in for Minecraft's EntitySelector (the game cannot be had here): a player name or one of
 * @p @a @r @s @e, found against the stand-in server when the command runs. The stand-in world
 * holds no entities but its players, so @e finds the players.
 */
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntitySelector {
    private static final SimpleCommandExceptionType NO_ENTITIES = new SimpleCommandExceptionType(Component.literal("No entity was found"));
    private static final SimpleCommandExceptionType NO_PLAYERS = new SimpleCommandExceptionType(Component.literal("No player was found"));

    private final String playerName;
    private final char type;

    /** type is the letter after '@', or 0 for a player name. */
    public EntitySelector(String playerName, char type) {
        this.playerName = playerName;
        this.type = type;
    }

    public int getMaxResults() {
        return type == 'a' || type == 'e' ? Integer.MAX_VALUE : 1;
    }

    public boolean includesEntities() {
        return type == 'e' || type == 's';
    }

    public boolean isSelfSelector() {
        return type == 's';
    }

    public List<? extends Entity> findEntities(CommandSourceStack source) {
        // No permission check is made before finding, whereas the game refuses '@' selectors from
        // a source that lacks the permission for them.
        List<ServerPlayer> players = source.getServer().getPlayerList().getPlayers();
        switch (type) {
            case 0 -> {
                ServerPlayer player = source.getServer().getPlayerList().getPlayerByName(playerName);
                return player == null ? List.of() : List.of(player);
            }
            case 's' -> {
                return source.getEntity() == null ? List.of() : List.of(source.getEntity());
            }
            // @p and @r pick from every listed player, dead ones included, whereas the game's @p
            // and @r consider only living players.
            case 'p' -> {
                return players.stream().min(Comparator.comparingDouble(p -> distance(source, p))).stream().toList();
            }
            case 'r' -> {
                return players.isEmpty() ? List.of() : List.of(players.get(ThreadLocalRandom.current().nextInt(players.size())));
            }
            default -> {
                return new ArrayList<>(players);
            }
        }
    }

    private static double distance(CommandSourceStack source, Entity entity) {
        return source.getPosition().distanceTo(new net.minecraft.world.phys.Vec3(entity.getX(), entity.getY(), entity.getZ()));
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        List<? extends Entity> entities = findEntities(source);
        if (entities.isEmpty()) throw NO_ENTITIES.create();
        return entities.get(0);
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : findEntities(source)) {
            if (entity instanceof ServerPlayer player) players.add(player);
        }
        return players;
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> players = findPlayers(source);
        if (players.isEmpty()) throw NO_PLAYERS.create();
        return players.get(0);
    }
}
