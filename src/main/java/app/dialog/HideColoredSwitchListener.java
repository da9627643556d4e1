/*
 * Saves the hide-colored setting when its SettingsDialog switch flips, counts the toggle in
 * Launcher.clickCount, then calls UserRewards.refresh with 1 and with 2.
 */
package app.dialog;

import android.widget.CompoundButton;

import util.PrefsUtils;
import app.util.UserRewards;

import com.calvofen.jesus.Launcher;

public final class HideColoredSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsDialog dialog;

    public HideColoredSwitchListener(SettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsDialog settingsDialog = this.dialog;
        settingsDialog.getClass();
        Launcher.clickCount++;
        PrefsUtils.putBoolean(settingsDialog.activity, "p_hide_colored_open", isChecked);
        // Both refreshes run after the preference is written, so they see the new value if they
        // read it.
        UserRewards.refresh(1);
        UserRewards.refresh(2);
    }
}
