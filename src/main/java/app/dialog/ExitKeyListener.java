/*
 * Key listener bound to one ExitAppDialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the exit sheet closes the sheet (the app stays). */
public final class ExitKeyListener implements DialogInterface.OnKeyListener {
    public final ExitAppDialog dialog;

    public ExitKeyListener(ExitAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        // Other keys return false, so the dialog handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        // Both the press and the release of back are consumed, but only the release closes, so one
        // press closes the sheet once.
        if (event.getAction() == KeyEvent.ACTION_UP) dialog.dismiss();
        return true;
    }
}
