// The app's own code under a shrinker's name (not kotlinx.coroutines): its ad placement keys.
package kotlinx.coroutines;

import android.app.Activity;

import java.util.Map;

import app.config.AppConfig;

/** The app's ad placement keys (AppConfig may rename them), plus two small helpers. */
public final class k0_2 {
    /** Interstitial placements: c splash load, d prepared before painting, f shown, g reward fallback. */
    public static String c = "interstitial";
    public static String d = "interstitial";
    public static String f = "interstitial";
    public static String g = "interstitial";
    /** Rewarded placements: h unlocks a picture, i gives hints, buckets and watermark removal. */
    public static String h = "reward_video";
    public static String i = "reward";
    /** Interstitial placement used in Russia. */
    public static String j = "interstitial_ru";

    private k0_2() {
    }

    /** Whether the activity is one of this app's own pages (ad pages are not). */
    public static boolean G(Activity activity) {
        return activity != null && activity.getClass().getName().startsWith("com.calvofen.jesus.");
    }

    /** Applies the placement names of the loaded AppConfig, keyed "c".."j". */
    public static void M() {
        AppConfig config = AppConfig.current;
        Map<String, String> p = config == null ? null : config.placements;
        if (p == null) return;
        c = p.getOrDefault("c", c);
        d = p.getOrDefault("d", d);
        f = p.getOrDefault("f", f);
        g = p.getOrDefault("g", g);
        h = p.getOrDefault("h", h);
        i = p.getOrDefault("i", i);
        j = p.getOrDefault("j", j);
    }

    /** A duration of value units, in nanoseconds. */
    public static long V(int value, gg.d_2 unit) {
        return unit.a.toNanos(value);
    }
}
