/*
 * A plain loading dialog, plus the listener interface for rewarded-video load results.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.cat.paint.by.number.colorjoy.R;

/** The small loading dialog shown while an ad gets ready. */
public final class VideoAdHelper extends Dialog {
    public final Activity activity;

    public VideoAdHelper(Activity activity) {
        super(activity, R.style.pop_dialog_screen);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is a ProgressBar built in code, so no layout file is needed.
        setContentView(new ProgressBar(getContext()));
    }

    /** Hears how loading a rewarded video went. */
    public interface VideoAdListener {
        void onAdLoaded();

        void onAdLoadFailed();

        /**
         * A no-op default, so implementers need only the two load results.
         */
        default void onPopupClosed() {
        }
    }
}
