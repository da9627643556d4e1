/*
 * A MediationCaller that turns a native-ad load event into a display call, holding the activity,
 * layout and container the ad goes into.
 */
package ads;

import android.app.Activity;
import android.coloring.tm.monetize.APIMediation;
import android.coloring.tm.monetize.MediationCaller;
import android.view.ViewGroup;

/** Listens to a native ad request; once loaded, the ad is laid out by layoutId into the container if one is given. */
public final class NativeAdCallback extends MediationCaller {
    public final Activity activity;
    public final int layoutId;
    public final ViewGroup container;

    public NativeAdCallback(Activity activity, int layoutId, ViewGroup container) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.container = container;
    }

    @Override
    public void onAdLoaded(String key) {
        super.onAdLoaded(key);
        // The base handling runs first. The ad is not placed when there is no container or the
        // activity is already finishing, since its views are going away.
        if (container != null && !activity.isFinishing()) {
            APIMediation.getIns().showNative(activity, container, layoutId);
        }
    }
}
