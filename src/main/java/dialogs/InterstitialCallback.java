/*
 * Closes the WatchAdConfirmDialog when the interstitial closes, then runs its dismissListener
 * whatever type is reported. The user gets the reward even though the ad was not a rewarded one.
 */
package dialogs;

import android.coloring.tm.monetize.MediationCaller;

import app.dialog.WatchAdConfirmDialog;

/** Interstitial shown in place of a missing rewarded ad: closing it grants the reward whatever its code. */
public final class InterstitialCallback extends MediationCaller {
    public final WatchAdConfirmDialog dialog;

    public InterstitialCallback(WatchAdConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdClosed(String key, int type) {
        super.onAdClosed(key, type);
        // The dialog is dismissed before the listener runs, so the reward code sees it already
        // closed.
        dialog.dismiss();
        if (dialog.dismissListener != null) {
            dialog.dismissListener.onDismiss();
        }
    }
}
