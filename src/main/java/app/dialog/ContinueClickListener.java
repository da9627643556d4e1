/*
 * Click handler bound to one LoadingDialog; it closes the dialog and calls nothing else.
 */
package app.dialog;

import android.view.View;

/** The loading dialog's continue button closes it. */
public final class ContinueClickListener implements View.OnClickListener {
    public final LoadingDialog dialog;

    public ContinueClickListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
