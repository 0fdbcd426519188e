/*
 * Represents the four-argument point in a fluent client-command chain built on the plain
 * ClientCommandBuilder and ArgConfig types. The stage holds nothing but the root reference. Each
 * arg method adds one ArgConfig to that root and hands back a new ClientCommandBuilder5 with the
 * argument's value type appended as A5. For example, after four earlier arg calls,
 * longArg("count") leaves five configs on the root and returns ClientCommandBuilder5<A1, A2, A3,
 * A4, Long>.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;

@SuppressWarnings("unused")
public class ClientCommandBuilder4<A1, A2, A3, A4> {
    private final ClientCommandBuilder root;

    public ClientCommandBuilder4(ClientCommandBuilder root) {
        this.root = root;
    }

    /**
     * Exposes the shared root, so anything done through it also affects every stage of this chain.
     */
    public ClientCommandBuilder getRoot() {
        return root;
    }

    /**
     * Passes a four-parameter executor to the root and returns this stage. The executor matches
     * the root's argument list only if the root gained exactly these four arguments.
     */
    @SuppressWarnings("unchecked")
    public ClientCommandBuilder4<A1, A2, A3, A4> executes(ClientCommandExecutor.Executor4<A1, A2, A3, A4> executor) {
        root.setExecutor(executor);
        return this;
    }

    /**
     * The root does all of the registration, using whatever arguments and executor it holds at
     * this moment.
     */
    public void register() {
        root.register();
    }

    public ClientCommandBuilder5<A1, A2, A3, A4, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public ClientCommandBuilder5<A1, A2, A3, A4, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new ClientCommandBuilder5<>(root);
    }

    public ClientCommandBuilder5<A1, A2, A3, A4, Long> longArg(String name) {
        return longArg(name, false);
    }

    public ClientCommandBuilder5<A1, A2, A3, A4, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new ClientCommandBuilder5<>(root);
    }

    public <E extends Enum<E>> ClientCommandBuilder5<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> ClientCommandBuilder5<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder5<>(root);
    }

    public ClientCommandBuilder5<A1, A2, A3, A4, Double> doubleArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE));
        return new ClientCommandBuilder5<>(root);
    }

    public ClientCommandBuilder5<A1, A2, A3, A4, Float> floatArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT));
        return new ClientCommandBuilder5<>(root);
    }

    public ClientCommandBuilder5<A1, A2, A3, A4, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN));
        return new ClientCommandBuilder5<>(root);
    }

    public ClientCommandBuilder5<A1, A2, A3, A4, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public ClientCommandBuilder5<A1, A2, A3, A4, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new ClientCommandBuilder5<>(root);
    }

    public ClientCommandBuilder5<A1, A2, A3, A4, String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new ClientCommandBuilder5<>(root);
    }

    /**
     * greedy is applied before the config is added, so the root never holds the plain string form
     * of this argument.
     */
    public ClientCommandBuilder5<A1, A2, A3, A4, String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        config.greedy();
        root.addArg(config);
        return new ClientCommandBuilder5<>(root);
    }

    public ClientCommandBuilder5<A1, A2, A3, A4, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    /**
     * The optional flag is fixed in the constructor and word is applied afterwards, so both
     * settings travel together into the root.
     */
    public ClientCommandBuilder5<A1, A2, A3, A4, String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        config.word();
        root.addArg(config);
        return new ClientCommandBuilder5<>(root);
    }
}
