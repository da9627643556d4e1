package app.dialog;

import android.widget.CompoundButton;

import util.PrefsUtils;
import app.util.UserRewards;

import com.calvofen.jesus.Launcher;

/**
 * Persists "p_hide_colored_open", whose default is false in SettingsDialog, and then refreshes
 * UserRewards.
 */
public final class HideColoredSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsDialog dialog;

    public HideColoredSwitchListener(SettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsDialog settingsDialog = this.dialog;
        settingsDialog.getClass();
        Launcher.clickCount++;
        PrefsUtils.putBoolean(settingsDialog.activity, "p_hide_colored_open", z);
        UserRewards.getInstance().getClass();
        // UserRewards is refreshed for 1 and then 2, after the new value has been written.
        UserRewards.refresh(1);
        UserRewards.getInstance().getClass();
        UserRewards.refresh(2);
    }
}
