/*
 * Hides the view immediately and makes it visible again after delayMs, posting the reveal to the
 * main looper.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Shows a view after a delay (e.g. a close button that appears later). */
public final class ScheduledActions {
    private ScheduledActions() {
    }

    public static void showDelayed(long delayMs, View view) {
        if (view == null) return;
        view.setVisibility(View.INVISIBLE);
        // The reveal always runs on the main thread, even when this is called elsewhere; nothing
        // cancels the post once made.
        new Handler(Looper.getMainLooper()).postDelayed(() -> view.setVisibility(View.VISIBLE), delayMs);
    }
}
