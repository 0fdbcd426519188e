/*
 * Mirrors the other library config on the neoforge base class: one sound toggle in a fixed JSON
 * file, exposed through a client command and a config screen.
 */
package me.telnero.catoapi.config;

import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.config.annotation.ConfigField;

public class CatoAPIConfig_neoforge extends CatoConfig_neoforge {

    public static final CatoAPIConfig_neoforge INSTANCE = new CatoAPIConfig_neoforge();

    // ===== sound category =====
    @ConfigCategory("sound")
    @ConfigField
    public boolean uiSounds = true;

    public CatoAPIConfig_neoforge() {
        super("config/CatoAPI/catoapi.json");
        // uiSounds already holds its default of true here, because field initializers run before
        // the rest of the constructor body.
        init();
    }

    @Override
    protected String getCommandName() {
        return "catoapi";
    }

    @Override
    protected boolean isClientCommand() {
        return true;
    }

    @Override
    protected boolean hasConfigScreen() {
        return true;
    }
}
