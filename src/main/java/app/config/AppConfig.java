/*
 * A plain settings holder with a shared static instance that AdPlacements.applyConfig reads for
 * placement names.
 */
package app.config;

/** App settings read from config.dat or the asset bin/data/config.json. */
public class AppConfig {
    /**
     * Null until getInstance or other code sets it; while null, applyConfig leaves every placement
     * at its default.
     */
    public static AppConfig current;

    /** Ad placement names, keyed by kind (splash, play, interstitial, reward, ...). */
    public java.util.Map<String, String> placements;
    public int version;

    public java.util.Map<String, String> getPlacements() {
        return placements;
    }

    public void setPlacements(java.util.Map<String, String> placements) {
        this.placements = placements;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards, as long
     * as current is not replaced.
     */
    public static AppConfig getInstance() {
        if (current == null) current = new AppConfig();
        return current;
    }
}
