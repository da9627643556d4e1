/*
 * Stores the vibration setting whenever its switch in SettingsDialog is toggled, and counts the
 * toggle in Launcher.clickCount.
 */
package app.dialog;

import android.widget.CompoundButton;

import util.PrefsUtils;

import com.calvofen.jesus.Launcher;

public final class VibratorSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsDialog dialog;

    public VibratorSwitchListener(SettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsDialog settingsDialog = this.dialog;
        // getClass() throws NullPointerException for a null dialog before the count or the
        // preference changes.
        settingsDialog.getClass();
        Launcher.clickCount++;
        PrefsUtils.putBoolean(settingsDialog.activity, "p_vibrator_open", isChecked);
    }
}
