/*
 * Shows a non-cancelable loading notice, then after one second asks AdDisplayer for the
 * playInterstitial placement. The dialog dismisses itself when that ad closes or fails to show.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.coloring.tm.monetize.MediationCaller;
import android.os.Bundle;
import android.widget.TextView;

import com.cat.paint.by.number.colorjoy.R;

import ads.AdDisplayer;
import ads.AdPlacements;

/** Shown when the user comes back to the app: a short "loading" notice, then the app-open ad; it closes with the ad. */
public final class AdDialog extends Dialog {
    public final Activity activity;

    public AdDialog(Activity activity) {
        super(activity, R.style.AppTheme_ConfirmDialog);
        this.activity = activity;
        // Back and outside taps cannot close it, so only close, reached from the ad callbacks,
        // removes it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.loading_message)).setText(R.string.loading_and_wait);
    }

    @Override
    public void show() {
        super.show();
        // The one-second delay is posted on the dialog's own window, so the notice is drawn before
        // the ad starts, and the request runs on the UI thread.
        getWindow().getDecorView().postDelayed(() -> AdDisplayer.showAd(activity, AdPlacements.playInterstitial, new MediationCaller() {
            @Override
            public void onAdClosed(String key, int type) {
                close();
            }

            @Override
            public void onAdError(int code, String msg) {
                close();
            }
        }), 1000L);
    }

    void close() {
        // Skips dismiss when the dialog is already gone or its activity is finishing, so a late ad
        // callback does not touch a window that is going away.
        if (isShowing() && !activity.isFinishing()) dismiss();
    }
}
