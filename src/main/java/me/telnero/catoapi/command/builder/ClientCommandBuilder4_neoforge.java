/*
 * Represents the stage of a fluent client-command chain that has four declared arguments, wrapping
 * the shared ClientCommandBuilder_neoforge. Every arg method follows the same three steps:
 * construct an ArgConfig_neoforge, append it to the root, and return a new
 * ClientCommandBuilder5_neoforge whose fifth type parameter is the argument's value type. No
 * argument list lives in the stage itself. The order of the arguments is therefore the order in
 * which arg methods reach the root, and the type parameters only mirror that order when each stage
 * is used once.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;

@SuppressWarnings("unused")
public class ClientCommandBuilder4_neoforge<A1, A2, A3, A4> {
    /**
     * Shared with the earlier and later stages of the same chain. This stage owns no copy of the
     * argument list.
     */
    private final ClientCommandBuilder_neoforge root;

    public ClientCommandBuilder4_neoforge(ClientCommandBuilder_neoforge root) {
        this.root = root;
    }

    public ClientCommandBuilder_neoforge getRoot() {
        return root;
    }

    /**
     * Stores a four-parameter executor on the root and returns this stage. The unchecked
     * suppression only silences compiler warnings and adds no runtime check that the types fit.
     */
    @SuppressWarnings("unchecked")
    public ClientCommandBuilder4_neoforge<A1, A2, A3, A4> executes(ClientCommandExecutor.Executor4<A1, A2, A3, A4> executor) {
        root.setExecutor(executor);
        return this;
    }

    public void register() {
        root.register();
    }

    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, Integer> intArg(String name) {
        return intArg(name, false);
    }

    /**
     * With optional false from the one-argument overload, the root receives a required INT config.
     * With true, the same config is marked optional.
     */
    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.INT, optional));
        return new ClientCommandBuilder5_neoforge<>(root);
    }

    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, Long> longArg(String name) {
        return longArg(name, false);
    }

    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.LONG, optional));
        return new ClientCommandBuilder5_neoforge<>(root);
    }

    public <E extends Enum<E>> ClientCommandBuilder5_neoforge<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> ClientCommandBuilder5_neoforge<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_neoforge.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder5_neoforge<>(root);
    }

    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.DOUBLE));
        return new ClientCommandBuilder5_neoforge<>(root);
    }

    /**
     * Unlike intArg or stringArg, this has no optional variant, and the config uses the
     * two-argument constructor.
     */
    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, Float> floatArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.FLOAT));
        return new ClientCommandBuilder5_neoforge<>(root);
    }

    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.BOOLEAN));
        return new ClientCommandBuilder5_neoforge<>(root);
    }

    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional));
        return new ClientCommandBuilder5_neoforge<>(root);
    }

    /**
     * The consumer runs on the config before the root sees it, so any setting it makes is already
     * in place when addArg is called.
     */
    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, String> stringArg(String name, Consumer<ArgConfig_neoforge> configConsumer) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new ClientCommandBuilder5_neoforge<>(root);
    }

    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, String> greedyStringArg(String name) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING);
        config.greedy();
        root.addArg(config);
        return new ClientCommandBuilder5_neoforge<>(root);
    }

    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    /**
     * The config is constructed with the caller's optional flag and then switched to word mode
     * before being appended.
     */
    public ClientCommandBuilder5_neoforge<A1, A2, A3, A4, String> wordStringArg(String name, boolean optional) {
        ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgConfig_neoforge.ArgType_neoforge.STRING, optional);
        config.word();
        root.addArg(config);
        return new ClientCommandBuilder5_neoforge<>(root);
    }
}
