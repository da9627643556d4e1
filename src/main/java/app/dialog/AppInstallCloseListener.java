/*
 * Close-icon click handler bound to one AppInstallDialog.
 */
package app.dialog;

import android.view.View;

import app.listener.DialogListener;

/** The install dialog's close icon: tells the controller "cancel" and closes. */
public final class AppInstallCloseListener implements View.OnClickListener {
    public final AppInstallDialog dialog;

    public AppInstallCloseListener(AppInstallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The controller is read before dismiss and called after, so onCancel runs with the dialog
        // already closed. A null controller means the click only closes the dialog.
        DialogListener controller = dialog.controller;
        dialog.dismiss();
        if (controller != null) controller.onCancel();
    }
}
