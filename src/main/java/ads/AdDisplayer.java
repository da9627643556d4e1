/*
 * Wraps the ad library's singleton: placements are loaded by key, checked for readiness, and shown
 * full-screen or as native views. canShowAd joins readiness with the user's ads-off preference,
 * and AdPresenter builds its show-or-load choice on it. Placement keys are read from AdPlacements
 * at call time, so AdPlacements.applyConfig must run before preloading for configured names to be
 * used.
 */
package ads;

import android.app.Activity;
import android.coloring.tm.monetize.APIMediation;
import android.coloring.tm.monetize.MediationCaller;
import android.content.Context;
import android.view.ViewGroup;

import app.profile.ProfileUtils;

/** The app's facade over the ad library: loads ads by placement key, reports readiness and shows them. */
public final class AdDisplayer {
    /** Requests every interstitial and rewarded placement the app shows. */
    public static void preloadAds(Context context) {
        // Ready placements are skipped. With the default names three of these keys are the same,
        // so that key is checked again each time.
        for (String key : new String[]{AdPlacements.playInterstitial, AdPlacements.interstitial, AdPlacements.fallbackInterstitial, AdPlacements.unlockVideo, AdPlacements.rewardVideo}) {
            if (!isLoaded(key)) loadAd(context, key);
        }
    }

    public static void loadAd(Context context, String key) {
        // No caller is passed, so nothing hears whether the load worked.
        load(context, 0, key, null);
    }

    /** Loads the ad of one placement; caller hears when it is loaded or failed. */
    public static void load(Context context, int type, String key, MediationCaller caller) {
        APIMediation.getIns().loadAd(context, key, caller);
    }

    public static boolean isLoaded(String key) {
        return APIMediation.getIns().isReady(key);
    }

    /** An ad is shown only when it is loaded and the user has not turned ads off. */
    public static boolean canShowAd(Context context, String key) {
        // A true ProfileUtils.isPrefEnabled blocks every placement, even one that is loaded.
        return isLoaded(key) && !ProfileUtils.isPrefEnabled(context);
    }

    /** Shows the full-screen ad of a placement; caller hears impression and close (type 1: watched). */
    public static void showAd(Activity activity, String key, MediationCaller caller) {
        APIMediation.getIns().showAd(activity, key, caller);
    }

    /** Fills the container with a native ad laid out by layoutId. */
    public static void showNativeAd(Activity activity, ViewGroup container, int layoutId, String tag) {
        // A null container means no request is made.
        if (container != null) {
            APIMediation.getIns().loadNative(activity, container, tag, null, layoutId);
        }
    }
}
