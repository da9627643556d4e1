/*
 * Tap action that counts a click in Launcher.clickCount and shows a new ColoringActivity built on
 * the play area each time it runs.
 */
package app.callbacks;

import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.PlayArea;

import app.dialog.ColoringActivity;
import app.tap.TapHandler;

public final class ShowRewardDialogTask implements TapHandler.ActionCallback {

    public final PlayArea area;

    public ShowRewardDialogTask(PlayArea area) {
        this.area = area;
    }

    @Override
    public final void run() {
        Launcher.clickCount++;
        new ColoringActivity(this.area).show();
    }
}
