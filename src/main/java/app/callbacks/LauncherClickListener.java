package app.callbacks;

import android.view.View;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.PrivacyDismissListener;

import app.dialog.MenuDialog;

/**
 * Opens the menu dialog and keeps it in launcher.privacyDialog. The dialog can be cancelled with
 * back, and PrivacyDismissListener runs whenever it is dismissed.
 */
public final class LauncherClickListener implements View.OnClickListener {
    public final Launcher launcher;

    public LauncherClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        final Launcher activity = this.launcher;
        activity.getClass();
        MenuDialog menuDialog = new MenuDialog(activity, R.style.pop_dialog_screen);
        activity.privacyDialog = menuDialog;
        menuDialog.setCancelable(true);
        activity.privacyDialog.setOnDismissListener(new PrivacyDismissListener(activity));
        activity.privacyDialog.show();
    }
}
