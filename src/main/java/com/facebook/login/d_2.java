// The app's own code under a shrinker's name (not the Facebook SDK): the settings dialog's privacy-policy click.
package com.facebook.login;

import android.view.View;

import com.cat.paint.by.number.colorjoy.R;

import app.actions.ViewAction;
import app.dialog.SettingsDialog;

/** Settings click, kind 3: opens the privacy policy page. */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SettingsDialog dialog = (SettingsDialog) target;
        ViewAction.open(dialog.activity, dialog.activity.getString(R.string.appa_privacy_url));
    }
}
