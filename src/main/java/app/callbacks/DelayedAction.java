/*
 * A Runnable posted by a dialog to finish a tap later; kind picks the dialog and the cast.
 */
package app.callbacks;

import app.dialog.DeleteConfirmDialog;
import app.dialog.ExitDialog;
import app.listener.DialogListener;

/** A dialog step run shortly after a tap: 5 confirms DeleteConfirmDialog, 6 closes ExitDialog. */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 5 treats target as an ExitDialog.
        if (kind == 5) {
            DeleteConfirmDialog dialog = (DeleteConfirmDialog) target;
            // The dialog is closed before the controller's onConfirm runs, so the confirm work
            // starts with the dialog gone. A null controller only closes it.
            DialogListener controller = dialog.controller;
            dialog.dismiss();
            if (controller != null) controller.onConfirm();
        } else {
            ((ExitDialog) target).dismiss();
        }
    }
}
