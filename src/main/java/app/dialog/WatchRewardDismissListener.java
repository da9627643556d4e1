/*
 * Click listener that dismisses its WatchRewardConfirmDialog; that dialog attaches it to the
 * optional close view.
 */
package app.dialog;

import android.view.View;

public final class WatchRewardDismissListener implements View.OnClickListener {
    public final WatchRewardConfirmDialog dialog;

    public WatchRewardDismissListener(WatchRewardConfirmDialog watchRewardConfirmDialog) {
        this.dialog = watchRewardConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
