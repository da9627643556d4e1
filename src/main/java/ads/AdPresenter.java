/*
 * One call either shows or loads, never both: a blocked or unready placement shows nothing now and
 * only leaves a load pending for a later call.
 */
package ads;

import android.app.Activity;
import android.coloring.tm.monetize.MediationCaller;

/** Shows a placement's interstitial over a page when one is ready, else asks for the next one. */
public final class AdPresenter {
    public static void present(Activity activity, String key) {
        if (AdDisplayer.canShowAd(activity, key)) {
            // A plain MediationCaller, with nothing overridden here, is passed as the show
            // callback.
            AdDisplayer.showAd(activity, key, new MediationCaller());
        } else {
            AdDisplayer.loadAd(activity, key);
        }
    }
}
