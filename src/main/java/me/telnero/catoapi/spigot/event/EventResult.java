package me.telnero.catoapi.spigot.event;

public enum EventResult {
    PASS,
    INTERRUPT,
    CANCEL;

    public boolean interrupts() {
        return this != PASS;
    }
}
