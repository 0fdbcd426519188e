/*
 * Implements PlatformProvider on Fabric by passing getCurrentTarget straight to the imported
 * PlatformMethods class and returning whatever string it gives.
 */
package me.telnero.catoapi.fabric.platform;

import architectury_inject_CatoAPI_common_0d4e624d22474e14b40da279bfe87289_d8e83edaf1a09c32693061bcc0c2c173dbf77cfa908b22cbb3fc3cbabdd01dbeCatoAPICommon262112betadevjar.PlatformMethods;

import me.telnero.catoapi.platform.PlatformProvider;

public class FabricPlatformProvider implements PlatformProvider {
    @Override
    public String getCurrentTarget() {
        return PlatformMethods.getCurrentTarget();
    }
}
