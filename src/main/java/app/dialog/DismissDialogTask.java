/*
 * A Runnable posted to close a dialog later.
 */
package app.dialog;

import android.app.Dialog;

/** Delayed step of the app's dialogs: kind 5 closes the NativeAdDialog after its link opened. */
public final class DismissDialogTask implements Runnable {
    public final Object target;
    public final int kind;

    public DismissDialogTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        Dialog dialog = (Dialog) target;
        // target may be any Dialog. One that is already closed is left alone, so a run after it
        // closed does nothing.
        if (dialog.isShowing()) dialog.dismiss();
    }
}
