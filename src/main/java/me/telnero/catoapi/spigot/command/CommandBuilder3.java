/*
 * Stage three of the typed command chain: A1 to A3 record the types of the arguments already added
 * to the shared root CommandBuilder, which holds all of the command's state. Each argument method
 * appends one ArgConfig to root and returns a CommandBuilder4 that wraps the same root, with the
 * new type added fourth. Permission methods and executes return this stage unchanged, so only an
 * Executor3 whose parameter types match the three arguments compiles. register passes control to
 * root. For example, calling wordStringArg("tag") on a CommandBuilder3<Player, World, Integer>
 * adds a required word-style STRING config as the fourth argument and yields a
 * CommandBuilder4<Player, World, Integer, String>.
 */
package me.telnero.catoapi.spigot.command;

import java.util.Collection;
import java.util.function.Consumer;

import me.telnero.catoapi.spigot.utils.CatoResourceLocation;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Builder de comando com 3 argumentos configurados.
 * Pode-se adicionar um 4º argumento ou usar executes().
 * 
 * @param <A1> Tipo do 1º argumento
 * @param <A2> Tipo do 2º argumento
 * @param <A3> Tipo do 3º argumento
 */
public class CommandBuilder3<A1, A2, A3> {
    
    /**
     * The single reference passed along the whole chain; the stages before and after this one all
     * point at this same object.
     */
    private final CommandBuilder root;
    
    public CommandBuilder3(CommandBuilder root) {
        // Accepted without validation; a null root only fails later, at the first forwarding call.
        this.root = root;
    }
    
    /**
     * Retorna o CommandBuilder raiz.
     */
    public CommandBuilder getRoot() {
        // Exposes the live builder, so configuring through it changes the command this chain is
        // building.
        return root;
    }
    
    /**
     * Define o nível de permissão do Minecraft.
     */
    public CommandBuilder3<A1, A2, A3> permissionLevel(int level) {
        root.permissionLevel(level);
        // Returning this keeps the three-argument type, because permission settings add no
        // argument.
        return this;
    }
    
    /**
     * Define o nível de permissão.
     */
    public CommandBuilder3<A1, A2, A3> permission(int level) {
        root.permission(level);
        // Forwards to root.permission(int), a different method from root.permissionLevel.
        return this;
    }
    
    /**
     * Permissão customizada do Bukkit.
     */
    public CommandBuilder3<A1, A2, A3> permission(String permissionNode) {
        root.permission(permissionNode);
        // The node is passed through unchanged; this stage does no checking.
        return this;
    }
    
    /**
     * Permissão customizada com nível de permissão do Minecraft.
     */
    public CommandBuilder3<A1, A2, A3> permission(String permissionNode, int defaultLevel) {
        root.permission(permissionNode, defaultLevel);
        // Both values go to root in one call; this stage stores neither.
        return this;
    }
    
    /**
     * Define o executor do comando.
     * Você deve ter configurado exatamente 3 argumentos.
     */
    public CommandBuilder3<A1, A2, A3> executes(CommandExecutor.Executor3<A1, A2, A3> executor) {
        // The executor's arity and parameter types are checked at compile time only; what root
        // does when the stored configs and the executor disagree is up to root.
        root.setExecutor(executor);
        return this;
    }
    
    /**
     * Registra o comando (chama root.register()).
     */
    public void register() {
        // A void return closes the chain.
        root.register();
    }
    
    public CommandBuilder4<A1, A2, A3, Player> playerArg(String name) {
        // optional is fixed to false, so the new argument is required; the other single-name
        // overloads here do the same.
        return playerArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, Player> playerArg(String name, boolean optional) {
        // Appends before returning the next stage, so keep chaining from the result; calling a
        // second argument method on this instance would add an extra config that neither returned
        // type counts.
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYER, optional));
        return new CommandBuilder4<>(root);
    }
    
    public CommandBuilder4<A1, A2, A3, Entity> entityArg(String name) {
        return entityArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, Entity> entityArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITY, optional));
        // A single Entity here, as opposed to Collection<Entity> for ENTITIES.
        return new CommandBuilder4<>(root);
    }
    
    public CommandBuilder4<A1, A2, A3, Collection<Player>> playersArg(String name) {
        return playersArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, Collection<Player>> playersArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.PLAYERS, optional));
        // PLAYERS stands for several players, so the new type parameter is Collection<Player>
        // rather than Player.
        return new CommandBuilder4<>(root);
    }
    
    public CommandBuilder4<A1, A2, A3, Collection<Entity>> entitiesArg(String name) {
        return entitiesArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, Collection<Entity>> entitiesArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ENTITIES, optional));
        return new CommandBuilder4<>(root);
    }
    
    public CommandBuilder4<A1, A2, A3, Location> locationArg(String name) {
        return locationArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, Location> locationArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LOCATION, optional));
        // The config goes fourth in root's list because three are already stored.
        return new CommandBuilder4<>(root);
    }
    
    /**
     * Alias para locationArg - retorna Location do Bukkit.
     */
    public CommandBuilder4<A1, A2, A3, Location> blockPosArg(String name) {
        return locationArg(name);
    }
    
    /**
     * Alias para locationArg - retorna Location do Bukkit.
     */
    public CommandBuilder4<A1, A2, A3, Location> blockPosArg(String name, boolean optional) {
        // Keeps the caller's flag and delegates, so the stored config is an ordinary LOCATION
        // argument.
        return locationArg(name, optional);
    }
    
    /**
     * Alias para locationArg - retorna Location do Bukkit.
     */
    public CommandBuilder4<A1, A2, A3, Location> vec3Arg(String name) {
        return locationArg(name);
    }
    
    /**
     * Alias para locationArg - retorna Location do Bukkit.
     */
    public CommandBuilder4<A1, A2, A3, Location> vec3Arg(String name, boolean optional) {
        // Gives the same result as locationArg(name, optional); the alias leaves no trace in the
        // config.
        return locationArg(name, optional);
    }
    
    public CommandBuilder4<A1, A2, A3, Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        // The INT constant and the Integer generic are paired by hand, so both must change
        // together.
        return new CommandBuilder4<>(root);
    }
    
    public CommandBuilder4<A1, A2, A3, Long> longArg(String name) {
        return longArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        // LONG and Long are paired here in the same hand-kept way.
        return new CommandBuilder4<>(root);
    }
    
    public <E extends Enum<E>> CommandBuilder4<A1, A2, A3, E> enumArg(String name, Class<E> enumClass) {
        // enumClass drives inference of E, so passing GameMode.class makes the fourth type
        // GameMode.
        return enumArg(name, enumClass, false);
    }
    
    public <E extends Enum<E>> CommandBuilder4<A1, A2, A3, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig.ofEnum(name, enumClass, optional));
        // ofEnum receives the enum class itself, unlike the other methods, which name a fixed
        // ArgType.
        return new CommandBuilder4<>(root);
    }
    
    public CommandBuilder4<A1, A2, A3, Double> doubleArg(String name) {
        return doubleArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, Double> doubleArg(String name, boolean optional) {
        // DOUBLE pairs with Double, and FLOAT below pairs with Float, so the executor receives the
        // matching boxed type.
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE, optional));
        return new CommandBuilder4<>(root);
    }
    
    public CommandBuilder4<A1, A2, A3, Float> floatArg(String name) {
        return floatArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, Float> floatArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT, optional));
        return new CommandBuilder4<>(root);
    }
    
    public CommandBuilder4<A1, A2, A3, Boolean> booleanArg(String name) {
        return booleanArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, Boolean> booleanArg(String name, boolean optional) {
        // BOOLEAN pairs with Boolean in the returned stage.
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN, optional));
        return new CommandBuilder4<>(root);
    }
    
    public CommandBuilder4<A1, A2, A3, String> stringArg(String name) {
        return stringArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new CommandBuilder4<>(root);
    }
    
    public CommandBuilder4<A1, A2, A3, String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        // No optional flag is passed here; the consumer is the hook for extra settings.
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        if (configConsumer != null) {
            // With a null consumer this adds a plain STRING config.
            configConsumer.accept(config);
        }
        // Added only after customization, so root sees the final settings.
        root.addArg(config);
        return new CommandBuilder4<>(root);
    }
    
    public CommandBuilder4<A1, A2, A3, String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        // Greedy mode is set before the config is added, and this method takes no optional flag.
        config.greedy();
        root.addArg(config);
        return new CommandBuilder4<>(root);
    }
    
    public CommandBuilder4<A1, A2, A3, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        // The word() call is what sets this apart from a plain stringArg with the same flag.
        config.word();
        root.addArg(config);
        return new CommandBuilder4<>(root);
    }
    
    /**
     * Adiciona argumento de item (ItemStack).
     */
    public CommandBuilder4<A1, A2, A3, ItemStack> itemArg(String name) {
        return itemArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, ItemStack> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ITEM, optional));
        // ITEM becomes A4, so a later Executor4 takes an ItemStack in fourth position.
        return new CommandBuilder4<>(root);
    }
    
    /**
     * Adiciona argumento de mundo (World).
     */
    public CommandBuilder4<A1, A2, A3, World> worldArg(String name) {
        return worldArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, World> worldArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.WORLD, optional));
        // WORLD becomes the fourth type, as a Bukkit World.
        return new CommandBuilder4<>(root);
    }
    
    /**
     * Alias para worldArg.
     */
    public CommandBuilder4<A1, A2, A3, World> levelArg(String name) {
        // A one-name delegation, so the result is a required WORLD argument.
        return worldArg(name);
    }
    
    /**
     * Alias para worldArg.
     */
    public CommandBuilder4<A1, A2, A3, World> levelArg(String name, boolean optional) {
        return worldArg(name, optional);
    }
    
    /**
     * Adiciona argumento de ResourceLocation (ID no formato minecraft:stone).
     * 
     * @param name Nome do argumento
     * @return CommandBuilder4 que retorna CatoResourceLocation
     */
    public CommandBuilder4<A1, A2, A3, CatoResourceLocation> idArg(String name) {
        return idArg(name, false);
    }
    
    public CommandBuilder4<A1, A2, A3, CatoResourceLocation> idArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.ID, optional));
        // Only this signature links ArgType.ID to CatoResourceLocation.
        return new CommandBuilder4<>(root);
    }
}
