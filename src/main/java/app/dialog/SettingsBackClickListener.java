/*
 * Click listener that closes its SettingsDialog; SettingsDialog attaches it to the back button.
 */
package app.dialog;

import android.view.View;

public final class SettingsBackClickListener implements View.OnClickListener {
    public final SettingsDialog dialog;

    public SettingsBackClickListener(SettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
