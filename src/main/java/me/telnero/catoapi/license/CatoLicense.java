/*
 * Keeps a license key as a config field, checks it against a remote HTTP endpoint and records the
 * outcome in a valid flag. The constructor resolves the file path for the config base class,
 * stores the mod id and then calls init. Each onReload passes the mod id and the current license
 * field to loadLicense, which runs the static check and sets the flag. Until a check succeeds,
 * isValid reports false.
 */
package me.telnero.catoapi.license;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import me.telnero.catoapi.CatoAPI;
import me.telnero.catoapi.config.CatoConfig;
import me.telnero.catoapi.config.annotation.ConfigField;

public class CatoLicense extends CatoConfig {

    private final String modId;
    private boolean valid = false;
    @ConfigField
    public String license = "";

    public CatoLicense(String basePath, String modId) {
        super(resolvePath(basePath));
        this.modId = modId;
        init();
    }

    /**
     * Turns a folder or file into a path after trimming spaces: null or blank gives
     * "license.json", "keys.json" stays as is, "config/" gives "config/license.json" and
     * "config/mymod" gives "config/mymod/license.json".
     */
    private static String resolvePath(String basePath) {
        if (basePath == null || basePath.trim().isEmpty()) return "license.json";
        String path = basePath.trim();
        if (path.endsWith(".json")) return path;
        if (path.endsWith("/") || path.endsWith("\\")) return path + "license.json";
        return path + "/license.json";
    }

    public String getModId() {
        return modId;
    }

    public boolean isValid() {
        return valid;
    }

    public static boolean isLicenseValid(String modName, String license) {
        // A blank key fails at once, with no request made.
        if (license == null || license.trim().isEmpty()) return false;

        try {
            String apiUrl = "https://licenses.example/api/check?mod=" +
                    URLEncoder.encode(modName, StandardCharsets.UTF_8) +
                    "&license=" +
                    URLEncoder.encode(license, StandardCharsets.UTF_8);

            URL url = URI.create(apiUrl).toURL();
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("User-Agent", "CatoAPI");

            if (conn.getResponseCode() != 200) return false;

            // The body must be a JSON object whose valid entry reads as a boolean; a missing entry
            // gives false, and any other shape throws into the catch below.
            JsonObject json = JsonParser.parseReader(new InputStreamReader(conn.getInputStream())).getAsJsonObject();
            if (!json.has("valid")) return false;

            return json.get("valid").getAsBoolean();
        } catch (Exception e) {
            CatoAPI.LOG.error("Error verifying license: " + e.getMessage());
            return false;
        }
    }

    public void loadLicense(String modName, String licenseKey) {
        boolean result = isLicenseValid(modName, licenseKey);
        if (!result) {
            CatoAPI.LOG.warn("⚠️ Invalid or unregistered license for: {}", modName);
            this.valid = false;
        } else {
            CatoAPI.LOG.info("✅ Valid license for: {}", modName);
            this.valid = true;
        }
    }

    @Override
    protected void onReload() {
        loadLicense(modId, license);
    }
}
