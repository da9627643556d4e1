/*
 * Click listener that dismisses the RestartDialog it was built with; RestartDialog attaches it to
 * its close icon.
 */
package app.dialog;

import android.view.View;

public final class RestartDismissListener implements View.OnClickListener {
    public final RestartDialog dialog;

    public RestartDismissListener(RestartDialog restartDialog) {
        this.dialog = restartDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
