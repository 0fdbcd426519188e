package me.telnero.catoapi.spigot.command;

/**
 * Builder de comando com 8 argumentos configurados.
 * Após configurar o 8º argumento, você deve usar executes().
 * 
 * @param <A1> Tipo do 1º argumento
 * @param <A2> Tipo do 2º argumento
 * @param <A3> Tipo do 3º argumento
 * @param <A4> Tipo do 4º argumento
 * @param <A5> Tipo do 5º argumento
 * @param <A6> Tipo do 6º argumento
 * @param <A7> Tipo do 7º argumento
 * @param <A8> Tipo do 8º argumento
 */
public class CommandBuilder8<A1, A2, A3, A4, A5, A6, A7, A8> {
    
    private final CommandBuilder root;
    
    public CommandBuilder8(CommandBuilder root) {
        this.root = root;
    }
    
    /**
     * Retorna o CommandBuilder raiz.
     */
    public CommandBuilder getRoot() {
        return root;
    }
    
    /**
     * Define o nível de permissão do Minecraft.
     */
    public CommandBuilder8<A1, A2, A3, A4, A5, A6, A7, A8> permissionLevel(int level) {
        root.permissionLevel(level);
        return this;
    }
    
    /**
     * Define o nível de permissão.
     */
    public CommandBuilder8<A1, A2, A3, A4, A5, A6, A7, A8> permission(int level) {
        root.permission(level);
        return this;
    }
    
    /**
     * Permissão customizada do Bukkit.
     */
    public CommandBuilder8<A1, A2, A3, A4, A5, A6, A7, A8> permission(String permissionNode) {
        root.permission(permissionNode);
        return this;
    }
    
    /**
     * Permissão customizada com nível de permissão do Minecraft.
     */
    public CommandBuilder8<A1, A2, A3, A4, A5, A6, A7, A8> permission(String permissionNode, int defaultLevel) {
        root.permission(permissionNode, defaultLevel);
        return this;
    }
    
    /**
     * Define o executor do comando.
     * Você deve ter configurado exatamente 8 argumentos.
     */
    public CommandBuilder8<A1, A2, A3, A4, A5, A6, A7, A8> executes(CommandExecutor.Executor8<A1, A2, A3, A4, A5, A6, A7, A8> executor) {
        root.setExecutor(executor);
        return this;
    }
    
    /**
     * Registra o comando (chama root.register()).
     */
    public void register() {
        root.register();
    }
}
