/*
 * Close-icon handler for one DeleteConfirmDialog; unlike the confirm path, it never calls the
 * controller.
 */
package app.dialog;

import android.view.View;

/** The delete dialog's close icon only closes it. */
public final class DeleteDismissListener implements View.OnClickListener {
    public final DeleteConfirmDialog dialog;

    public DeleteDismissListener(DeleteConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
