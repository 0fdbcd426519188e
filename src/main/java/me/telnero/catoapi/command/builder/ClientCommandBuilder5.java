/*
 * Represents the five-argument stage of the fluent client-command chain built on
 * ClientCommandBuilder and ArgConfig. Each arg method appends one ArgConfig to the shared root and
 * returns a new ClientCommandBuilder6 that carries the new value type as A6. The stage itself
 * keeps no argument data, so the root's list alone decides what is registered. executes and
 * register delegate to that root.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;

@SuppressWarnings("unused")
public class ClientCommandBuilder5<A1, A2, A3, A4, A5> {
    /**
     * This is the only field. It is the same root object that the earlier stages in this chain
     * passed along.
     */
    private final ClientCommandBuilder root;

    public ClientCommandBuilder5(ClientCommandBuilder root) {
        this.root = root;
    }

    public ClientCommandBuilder getRoot() {
        return root;
    }

    /**
     * Gives the root an executor over the five declared types and returns this stage, so register
     * can be chained next.
     */
    @SuppressWarnings("unchecked")
    public ClientCommandBuilder5<A1, A2, A3, A4, A5> executes(ClientCommandExecutor.Executor5<A1, A2, A3, A4, A5> executor) {
        root.setExecutor(executor);
        return this;
    }

    public void register() {
        root.register();
    }

    public ClientCommandBuilder6<A1, A2, A3, A4, A5, Integer> intArg(String name) {
        return intArg(name, false);
    }

    /**
     * The boolean is stored on the new config. The one-argument overload above always passes
     * false.
     */
    public ClientCommandBuilder6<A1, A2, A3, A4, A5, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new ClientCommandBuilder6<>(root);
    }

    /**
     * Delegates with optional false, so the LONG argument added this way is always required.
     */
    public ClientCommandBuilder6<A1, A2, A3, A4, A5, Long> longArg(String name) {
        return longArg(name, false);
    }

    public ClientCommandBuilder6<A1, A2, A3, A4, A5, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new ClientCommandBuilder6<>(root);
    }

    public <E extends Enum<E>> ClientCommandBuilder6<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> ClientCommandBuilder6<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder6<>(root);
    }

    public ClientCommandBuilder6<A1, A2, A3, A4, A5, Double> doubleArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE));
        return new ClientCommandBuilder6<>(root);
    }

    public ClientCommandBuilder6<A1, A2, A3, A4, A5, Float> floatArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT));
        return new ClientCommandBuilder6<>(root);
    }

    /**
     * There is no optional overload. The flag is left to whatever the two-argument constructor
     * sets.
     */
    public ClientCommandBuilder6<A1, A2, A3, A4, A5, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN));
        return new ClientCommandBuilder6<>(root);
    }

    public ClientCommandBuilder6<A1, A2, A3, A4, A5, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public ClientCommandBuilder6<A1, A2, A3, A4, A5, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new ClientCommandBuilder6<>(root);
    }

    public ClientCommandBuilder6<A1, A2, A3, A4, A5, String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new ClientCommandBuilder6<>(root);
    }

    /**
     * Marks the config greedy before appending it, so the root receives the finished greedy string
     * argument.
     */
    public ClientCommandBuilder6<A1, A2, A3, A4, A5, String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        config.greedy();
        root.addArg(config);
        return new ClientCommandBuilder6<>(root);
    }

    public ClientCommandBuilder6<A1, A2, A3, A4, A5, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    /**
     * word is set after construction and before addArg, so the root holds a word-mode string with
     * the given optionality.
     */
    public ClientCommandBuilder6<A1, A2, A3, A4, A5, String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        config.word();
        root.addArg(config);
        return new ClientCommandBuilder6<>(root);
    }
}
