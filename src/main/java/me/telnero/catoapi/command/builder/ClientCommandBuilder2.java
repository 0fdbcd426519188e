/*
 * Forms the step of a fluent client-command chain at which two typed arguments are declared, and
 * it keeps only a reference to the shared ClientCommandBuilder that stores everything.
 * Each arg method builds an ArgConfig, appends it to that root and returns a fresh
 * ClientCommandBuilder3. The new stage's added type parameter names the Java type the new
 * argument yields. Those type parameters exist only at compile time, so they match the executor
 * only when every argument reaches the root through one unbroken chain. executes and register
 * simply forward to the root.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;

@SuppressWarnings("unused")
public class ClientCommandBuilder2<A1, A2> {
    /**
     * This is the stage's only state. Every stage object in one chain holds the same root, so
     * changes made through any of them land in one place.
     */
    private final ClientCommandBuilder root;

    public ClientCommandBuilder2(ClientCommandBuilder root) {
        this.root = root;
    }

    public ClientCommandBuilder getRoot() {
        return root;
    }

    /**
     * Hands an executor that takes the declared argument types to the root, then returns
     * this same stage so that register can follow directly.
     */
    @SuppressWarnings("unchecked")
    public ClientCommandBuilder2<A1, A2> executes(ClientCommandExecutor.Executor2<A1, A2> executor) {
        root.setExecutor(executor);
        return this;
    }

    public void register() {
        root.register();
    }

    public ClientCommandBuilder3<A1, A2, Integer> intArg(String name) {
        return intArg(name, false);
    }

    /**
     * Returns a new stage rather than this one. If two arg methods are called on the same stage,
     * both configs are still appended to the shared root, in call order.
     */
    public ClientCommandBuilder3<A1, A2, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.INT, optional));
        return new ClientCommandBuilder3<>(root);
    }

    public ClientCommandBuilder3<A1, A2, Long> longArg(String name) {
        return longArg(name, false);
    }

    public ClientCommandBuilder3<A1, A2, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.LONG, optional));
        return new ClientCommandBuilder3<>(root);
    }

    public <E extends Enum<E>> ClientCommandBuilder3<A1, A2, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> ClientCommandBuilder3<A1, A2, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder3<>(root);
    }

    /**
     * There is no optional overload here. The config comes from the two-argument constructor, so
     * its optionality is whatever that constructor sets.
     */
    public ClientCommandBuilder3<A1, A2, Double> doubleArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.DOUBLE));
        return new ClientCommandBuilder3<>(root);
    }

    public ClientCommandBuilder3<A1, A2, Float> floatArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.FLOAT));
        return new ClientCommandBuilder3<>(root);
    }

    public ClientCommandBuilder3<A1, A2, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.BOOLEAN));
        return new ClientCommandBuilder3<>(root);
    }

    public ClientCommandBuilder3<A1, A2, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public ClientCommandBuilder3<A1, A2, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig(name, ArgConfig.ArgType.STRING, optional));
        return new ClientCommandBuilder3<>(root);
    }

    /**
     * The consumer edits the config before it is appended, so the root only ever sees the finished
     * setup. If the consumer throws, nothing is added.
     */
    public ClientCommandBuilder3<A1, A2, String> stringArg(String name, Consumer<ArgConfig> configConsumer) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new ClientCommandBuilder3<>(root);
    }

    public ClientCommandBuilder3<A1, A2, String> greedyStringArg(String name) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING);
        config.greedy();
        root.addArg(config);
        return new ClientCommandBuilder3<>(root);
    }

    public ClientCommandBuilder3<A1, A2, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public ClientCommandBuilder3<A1, A2, String> wordStringArg(String name, boolean optional) {
        ArgConfig config = new ArgConfig(name, ArgConfig.ArgType.STRING, optional);
        config.word();
        root.addArg(config);
        return new ClientCommandBuilder3<>(root);
    }
}
