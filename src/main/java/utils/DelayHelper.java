/*
 * The change is posted to the view's queue, so it runs on the UI thread after delayMs. A null view
 * is ignored.
 */
package utils;

import android.view.View;

/** Shows a view (such as a dialog button) after a delay. */
public final class DelayHelper {
    public static void schedule(long delayMs, View view) {
        if (view != null) view.postDelayed(() -> view.setVisibility(View.VISIBLE), delayMs);
    }
}
