/*
 * Wraps another listener: it logs "share_app" or "share_app_fail" according to the result, then
 * forwards the same result to the wrapped callback when there is one.
 */
package app.share;

import android.app.Activity;

import util.Analytics;

/** Logs a share and hands the result on to the callback. */
public final class ShareResultHandler implements ShareHelper.ShareListener {
    public final ShareHelper.ShareListener callback;
    public final Activity activity;

    public ShareResultHandler(ShareHelper.ShareListener callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onShared(boolean started) {
        Analytics.logEvent(started ? "share_app" : "share_app_fail");
        if (callback != null) callback.onShared(started);
    }
}
