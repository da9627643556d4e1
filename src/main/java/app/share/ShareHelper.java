/*
 * Builds ACTION_SEND intents for a text or for an image uri. Both go through start, which wraps
 * the intent in a chooser and tells the listener whether launching it threw. A true result means
 * only that the chooser was started, not that anything was shared.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Sends share intents. */
public final class ShareHelper {
    private ShareHelper() {
    }

    /** Hears how a share went. */
    public interface ShareListener {
        /**
         * A default no-op, so a listener may ignore the result.
         */
        default void onShared(boolean started) {
        }
    }

    /** Opens the share chooser for a text; tells the listener whether it could start. */
    public static void shareText(Activity activity, String text, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(activity, intent, listener);
    }

    /** Opens the share chooser for an image file's uri. */
    public static void shareImage(Activity activity, Uri image, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, image);
        // Lets the app picked in the chooser read the content uri it receives.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, listener);
    }

    private static void start(Activity activity, Intent intent, ShareListener listener) {
        boolean started;
        try {
            // The chooser is created with a null title.
            activity.startActivity(Intent.createChooser(intent, null));
            started = true;
        } catch (Exception e) {
            started = false;
        }
        // A null listener is allowed; the result is then dropped.
        if (listener != null) listener.onShared(started);
    }
}
