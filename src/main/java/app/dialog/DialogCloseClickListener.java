/*
 * Closes a PremiumDialog from its close button, adding one to Launcher.clickCount first. The
 * dialog's dismiss also unregisters it from EventBus.
 */
package app.dialog;

import android.view.View;

import com.calvofen.jesus.Launcher;

/**
 * Listener for dialog close button click.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final PremiumDialog owner;

    public DialogCloseClickListener(PremiumDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Launcher.clickCount++;
        owner.dismiss();
    }
}
