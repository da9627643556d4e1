/*
 * Holds the mutable ad placement keys that AdDisplayer and AdPresenter read at call time.
 * applyConfig overwrites them from AppConfig.current, so it has to run after the config is loaded
 * and before ads are requested.
 */
package ads;

import android.app.Activity;

import java.util.Map;

import app.config.AppConfig;

/** The app's ad placement keys (AppConfig may rename them), plus two small helpers. */
public final class AdPlacements {
    /** Interstitial placements: loaded on the splash, prepared before painting, shown, and the reward fallback. */
    public static String splashInterstitial = "interstitial";
    public static String playInterstitial = "interstitial";
    public static String interstitial = "interstitial";
    public static String fallbackInterstitial = "interstitial";
    /** Rewarded placements: one unlocks a picture, the other gives hints, buckets and watermark removal. */
    public static String unlockVideo = "reward_video";
    public static String rewardVideo = "reward";
    /** Interstitial placement used in Russia. */
    public static String russiaInterstitial = "interstitial_ru";

    private AdPlacements() {
    }

    /** Whether the activity is one of this app's own pages (ad pages are not). */
    public static boolean isOwnActivity(Activity activity) {
        // A null activity gives false. Only classes whose name starts with the app's own package
        // prefix count, so pages from other packages, such as the ad library's, do not.
        return activity != null && activity.getClass().getName().startsWith("com.calvofen.jesus.");
    }

    /** Applies the placement names of the loaded AppConfig, keyed "c".."j". */
    public static void applyConfig() {
        AppConfig config = AppConfig.current;
        Map<String, String> p = config == null ? null : config.placements;
        // With no config or no placement map, every key keeps its built-in name.
        if (p == null) return;
        // A missing key keeps the current value, e.g. a map holding only "d" mapped to "play"
        // changes just playInterstitial and leaves the rest as they were.
        splashInterstitial = p.getOrDefault("c", splashInterstitial);
        playInterstitial = p.getOrDefault("d", playInterstitial);
        interstitial = p.getOrDefault("f", interstitial);
        fallbackInterstitial = p.getOrDefault("g", fallbackInterstitial);
        unlockVideo = p.getOrDefault("h", unlockVideo);
        rewardVideo = p.getOrDefault("i", rewardVideo);
        russiaInterstitial = p.getOrDefault("j", russiaInterstitial);
    }

    /** A duration of value units, in nanoseconds. */
    public static long toNanos(int value, gg.d_2 unit) {
        return unit.a.toNanos(value);
    }
}
