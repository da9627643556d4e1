/*
 * Closes the WatchAdConfirmDialog when the rewarded ad closes, but runs its dismissListener only
 * for type 1. Any other type closes the dialog without a reward.
 */
package dialogs;

import android.coloring.tm.monetize.MediationCaller;

import app.dialog.WatchAdConfirmDialog;

/** Rewarded ad shown from a WatchAdConfirmDialog: a video watched to the end (type 1) grants the reward. */
public final class RewardCallback extends MediationCaller {
    public final WatchAdConfirmDialog dialog;

    public RewardCallback(WatchAdConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdClosed(String key, int type) {
        super.onAdClosed(key, type);
        dialog.dismiss();
        // A null dismissListener skips the reward even for type 1.
        if (type == 1 && dialog.dismissListener != null) {
            dialog.dismissListener.onDismiss();
        }
    }
}
