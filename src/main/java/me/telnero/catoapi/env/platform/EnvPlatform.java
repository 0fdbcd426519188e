package me.telnero.catoapi.env.platform;

/**
 * Side query per loader; CatoEnv delegates isClient and isServer to the instance it holds.
 */
public interface EnvPlatform {

    boolean isClient();

    boolean isServer();
}
