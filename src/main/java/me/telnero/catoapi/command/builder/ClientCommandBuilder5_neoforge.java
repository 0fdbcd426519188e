/*
 * Represents the five-argument stage of a fluent client-command chain over
 * ClientCommandBuilder_neoforge and ArgConfig_neoforge. Calling any arg method appends a config to
 * the shared root and returns a new ClientCommandBuilder6_neoforge whose sixth type parameter is
 * that argument's value type. For example, stringArg("name") yields
 * ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, String>, and the root then holds six configs.
 * All state sits in the root, so executes and register act on whatever the root has collected so
 * far.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;

@SuppressWarnings("unused")
public class ClientCommandBuilder5_neoforge<A1, A2, A3, A4, A5> {
    /**
     * Held by every stage object in the chain. Arguments added through any of them go into the
     * same root.
     */
    private final ClientCommandBuilder_neoforge root;

    public ClientCommandBuilder5_neoforge(ClientCommandBuilder_neoforge root) {
        this.root = root;
    }

    public ClientCommandBuilder_neoforge getRoot() {
        return root;
    }

    /**
     * Sends a five-parameter executor to the root and returns this stage. Its type parameters
     * match the root's arguments only if the chain was followed without branching.
     */
    @SuppressWarnings("unchecked")
    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, A5> executes(ClientCommandExecutor.Executor5<A1, A2, A3, A4, A5> executor) {
        root.setExecutor(executor);
        return this;
    }

    /**
     * Delegates to the root. Any arguments or executor set through other stages sharing this root
     * are registered too.
     */
    public void register() {
        root.register();
    }

    public ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional));
        return new ClientCommandBuilder6_neoforge<>(root);
    }

    public ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, Long> longArg(String name) {
        return longArg(name, false);
    }

    /**
     * Creates a LONG config with the given optional flag. Passing false makes it required, which
     * is exactly what the one-argument overload does.
     */
    public ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional));
        return new ClientCommandBuilder6_neoforge<>(root);
    }

    public <E extends Enum<E>> ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    /**
     * ArgConfig_neoforge.ofEnum builds the config from the enum class, so E, the new stage's sixth
     * type parameter, is taken from enumClass.
     */
    public <E extends Enum<E>> ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder6_neoforge<>(root);
    }

    public ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE));
        return new ClientCommandBuilder6_neoforge<>(root);
    }

    public ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, Float> floatArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT));
        return new ClientCommandBuilder6_neoforge<>(root);
    }

    public ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN));
        return new ClientCommandBuilder6_neoforge<>(root);
    }

    public ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional));
        return new ClientCommandBuilder6_neoforge<>(root);
    }

    /**
     * The consumer completes the config before it is appended. If it throws, the root is left
     * unchanged.
     */
    public ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new ClientCommandBuilder6_neoforge<>(root);
    }

    public ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> greedyStringArg(String name) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        config.greedy();
        root.addArg(config);
        return new ClientCommandBuilder6_neoforge<>(root);
    }

    public ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    /**
     * Combines the optional flag from the constructor with word mode. Both settings are in place
     * before the root receives the config.
     */
    public ClientCommandBuilder6_neoforge<A1, A2, A3, A4, A5, String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.word();
        root.addArg(config);
        return new ClientCommandBuilder6_neoforge<>(root);
    }
}
