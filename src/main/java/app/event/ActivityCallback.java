/*
 * Two callbacks on one page object: c casts it to Completed and run casts it to PlayArea, so it
 * must be built with the page that matches the callback used.
 */
package app.event;

import com.calvofen.jesus.Completed;
import com.calvofen.jesus.PlayArea;
import com.calvofen.jesus.orm.ObjectBoxUtils;

import app.callbacks.MultiListener;
import app.profile.ProfileUtils;
import app.util.AppUtils;
import app.util.Notifier;

/**
 * Callback for one of the app's pages. On a Completed page it is the storage permission answer
 * (granted: save the image). On a PlayArea it runs when the hint zoom ends: one hint is used
 * (none with premium) and the hint regions flash.
 */
public final class ActivityCallback implements id.a_2, Runnable {
    public final Object activity;

    public ActivityCallback(Object activity) {
        this.activity = activity;
    }

    @Override
    public void c(boolean granted) {
        Completed completed = (Completed) activity;
        // A denied answer or a failed canProceed check shows the failure notice.
        if (granted && AppUtils.canProceed(completed)) {
            completed.generateImage(false);
        } else {
            Notifier.showFailure();
        }
    }

    @Override
    public void run() {
        PlayArea area = (PlayArea) activity;
        // The premium preference skips the charge. Otherwise updateHint(-1) takes one hint away,
        // then the page redraws the count.
        if (!ProfileUtils.isPrefEnabled(area)) {
            ObjectBoxUtils.updateHint(-1);
            area.refreshAssets();
        }
        // The flash runs in both cases, after any charge.
        new MultiListener(area, 1).run();
    }
}
