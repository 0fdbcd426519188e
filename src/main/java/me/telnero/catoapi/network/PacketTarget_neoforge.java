package me.telnero.catoapi.network;

public enum PacketTarget_neoforge {
    /** Executa este Handler no Client. */
    CLIENT,
    /** Executa este Handler no Server. */
    SERVER,
    /** Executa nos dois lados. */
    BIDIRECTIONAL
}
