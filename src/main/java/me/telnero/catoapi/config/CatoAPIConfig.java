/*
 * Holds the library's own settings as annotated fields stored at a fixed JSON path. It tells the
 * base config to offer a client command and a config screen.
 */
package me.telnero.catoapi.config;

import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.config.annotation.ConfigField;

public class CatoAPIConfig extends CatoConfig {

    public static final CatoAPIConfig INSTANCE = new CatoAPIConfig();

    // ===== sound category =====
    @ConfigCategory("sound")
    @ConfigField
    public boolean uiSounds = true;

    public CatoAPIConfig() {
        super("config/CatoAPI/catoapi.json");
        // Field initializers run right after the super constructor returns, so uiSounds is already
        // true when init() runs.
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
