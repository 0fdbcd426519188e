package me.telnero.catoapi.event.platform;

/**
 * One-method hook that CatoEvents and CatoClientEvents call from their own init.
 */
public interface EventPlatform {

    void init();
}
