/*
 * Runs as a Timer task and checks on the UI thread whether the picture is still untouched. If it
 * is, PlayArea plays its help animation; IdleTimerRunner reuses the same check.
 */
package com.calvofen.jesus;

import java.util.TimerTask;

/** Once the picture is shown: if nothing is painted yet, plays the help animation for duration ms. */
public final class IdleTimerTask extends TimerTask {
    public final PlayArea area;
    public final long duration;

    public IdleTimerTask(PlayArea area, long duration) {
        this.area = area;
        this.duration = duration;
    }

    @Override
    public void run() {
        showHelpIfIdle(area, duration);
    }

    static void showHelpIfIdle(final PlayArea area, final long duration) {
        // Timer threads cannot touch views, so the check and the animation are posted to the
        // activity's UI thread.
        area.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked when the posted runnable runs, not when it is scheduled, so a screen
                // destroyed or painted in between shows no help.
                if (!area.destroyed && area.paintView.getPaintedPathCount() == 0) {
                    area.showHelpAnimation(duration);
                }
            }
        });
    }
}
