/*
 * Opens a ShareDialog for sharing the app from the settings panel, after counting the click and
 * raising ImageConfig.isAppShare.
 */
package app.dialog;

import android.view.View;

import config.ImageConfig;
import app.share.ShareDialog;
import app.share.ShareResultHandler;

import com.calvofen.jesus.Launcher;

public final class ShareAppClickListener implements View.OnClickListener {
    public final SettingsDialog dialog;

    public ShareAppClickListener(SettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override
    public final void onClick(View view) {
        Launcher.clickCount++;
        // Raised before the dialog is built, so code reading it during the share sees an app
        // share.
        ImageConfig.isAppShare = true;
        new ShareDialog(this.dialog.activity, true, new ShareResultHandler(new ShareAppCallback(), this.dialog.activity)).show();
    }
}
