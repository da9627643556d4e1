/*
 * Shows a short failure toast, using the app-wide GameApp.instance as its context; when that
 * instance is null, nothing is shown.
 */
package app.util;

import android.widget.Toast;

import com.calvofen.jesus.GameApp;
import com.cat.paint.by.number.colorjoy.R;

/** Short messages to the user. */
public final class Notifier {
    private Notifier() {
    }

    /** Tells the user the action could not be done (e.g. the permission was refused). */
    public static void showFailure() {
        if (GameApp.instance != null) {
            Toast.makeText(GameApp.instance, R.string.appa_action_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
