/*
 * Countdown behind the splash progress bar, ticking every 50 ms. It sends LauncherHandler message
 * 7 when time runs out, or as soon as the splash interstitial is loaded.
 */
package com.calvofen.jesus;

import ads.AdDisplayer;
import ads.AdPlacements;
import util.CountdownTimer;

public final class SplashCountdown extends CountdownTimer {
    public final int finalProgress;
    public final Launcher launcher;

    public SplashCountdown(Launcher launcher, long durationMs, final int finalProgress) {
        super(durationMs, 50);
        this.launcher = launcher;
        this.finalProgress = finalProgress;
    }

    @Override
    public final void onFinish() {
        Launcher launcher = this.launcher;
        launcher.countdownTimer = null;
        launcher.progressBar.setProgress(this.finalProgress);
        launcher.handler.sendEmptyMessage(7);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Early exit: cancels and clears the launcher's timer and sends 7; Launcher's
        // progressFinished flag keeps message 7 from acting twice.
        if (AdDisplayer.isLoaded(AdPlacements.splashInterstitial)) {
            Launcher launcher = this.launcher;
            launcher.countdownTimer.cancel();
            launcher.countdownTimer = null;
            launcher.handler.sendEmptyMessage(7);
        }

        Launcher launcher = this.launcher;
        // Shows elapsed time: with finalProgress 5000 and 3000 ms left, progress is 2000.
        launcher.progressBar.setProgress((int) (this.finalProgress - millisUntilFinished));
    }
}
