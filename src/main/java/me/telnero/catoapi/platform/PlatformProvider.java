/*
 * Names the loader target the running build serves, such as "neoforge".
 */
package me.telnero.catoapi.platform;

public interface PlatformProvider {

    String getCurrentTarget();
}
