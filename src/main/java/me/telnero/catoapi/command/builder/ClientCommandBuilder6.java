/*
 * The last stage of the fluent client-command chain: six typed arguments are declared. It can only
 * take the executor over those six types and register; both forward to the shared root.
 */
package me.telnero.catoapi.command.builder;

public class ClientCommandBuilder6<A1, A2, A3, A4, A5, A6> {
    private final ClientCommandBuilder root;

    public ClientCommandBuilder6(ClientCommandBuilder root) {
        this.root = root;
    }

    public ClientCommandBuilder getRoot() {
        return root;
    }

    public ClientCommandBuilder6<A1, A2, A3, A4, A5, A6> executes(ClientCommandExecutor.Executor6<A1, A2, A3, A4, A5, A6> executor) {
        root.setExecutor(executor);
        return this;
    }

    public void register() {
        root.register();
    }
}
