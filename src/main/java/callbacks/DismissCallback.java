/*
 * When the app-open ad dialog is dismissed, asks AdDisplayer to preload ads for the activity the
 * manager records as started.
 */
package callbacks;

import android.content.DialogInterface;

import com.calvofen.jesus.AppSwitchManager;

import ads.AdDisplayer;

/** When the app-open ad dialog closes, the next app-open ad is requested. */
public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final AppSwitchManager manager;

    public DismissCallback(AppSwitchManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // When startedActivity is null, nothing is preloaded, so a dismissal with no tracked
        // activity does nothing.
        if (manager.startedActivity != null) AdDisplayer.preloadAds(manager.startedActivity);
    }
}
