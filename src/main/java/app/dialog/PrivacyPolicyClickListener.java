/*
 * Opens the policy url for the settings dialog.
 */
package app.dialog;

import android.view.View;

import com.cat.paint.by.number.colorjoy.R;

import app.actions.ViewAction;

/** Settings click, kind 3: opens the privacy policy page. */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PrivacyPolicyClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SettingsDialog dialog = (SettingsDialog) target;
        // Goes through ViewAction.open, so the page opens in a new task and a missing browser only
        // prints the exception.
        ViewAction.open(dialog.activity, dialog.activity.getString(R.string.appa_privacy_url));
    }
}
