/*
 * Outcome of an event hook; every value except PASS makes interrupts() return true.
 */
package me.telnero.catoapi.event;

public enum EventResult {
    PASS,
    INTERRUPT,
    CANCEL;

    public boolean interrupts() {
        return this != PASS;
    }
}
