// Stand-in for the maker's ad mediation library (outside code, not available here): plain ads that load when asked.
package android.coloring.tm.monetize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Ads are keyed by placement. A load reports ready on the main looper; showing a full-screen ad
 * reports an impression, then a close with type 1, and the placement must load again to be ready.
 */
public final class APIMediation {
    private static final APIMediation INS = new APIMediation();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<>();

    public static APIMediation getIns() {
        return INS;
    }

    public void setMediationPlat(Object plat) {
    }

    public void init(Context context) {
    }

    public synchronized boolean isReady(String key) {
        return ready.contains(key);
    }

    public void loadAd(Context context, final String key, final MediationCaller caller) {
        main.post(new Runnable() {
            @Override
            public void run() {
                synchronized (APIMediation.this) {
                    ready.add(key);
                }
                if (caller != null) caller.onAdLoaded(key);
            }
        });
    }

    /** Shows a rewarded or interstitial ad (always filled here) and uses up the loaded one. */
    public void showAd(Activity activity, final String key, final MediationCaller caller) {
        synchronized (this) {
            ready.remove(key);
        }
        if (caller == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                caller.onAdImpression(key);
                caller.onAdClosed(key, 1);
            }
        });
    }

    /** Loads a native ad; with a container the given layout is inflated into it at once. */
    public void loadNative(Activity activity, ViewGroup container, String unitId, MediationCaller caller, int layoutId) {
        if (container != null) showNative(activity, container, layoutId);
        loadAd(activity, unitId, caller);
    }

    public View showNative(Activity activity, ViewGroup container, int layoutId) {
        container.removeAllViews();
        View ad = LayoutInflater.from(activity).inflate(layoutId, container, false);
        container.addView(ad);
        return ad;
    }
}
