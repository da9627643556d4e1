/*
 * Drives the splash progress bar from empty to full over total ms, ticking every 50 ms, then hands
 * control back to the Launcher through handler message 7.
 */
package com.calvofen.jesus;

import util.CountdownTimer;

/** The splash countdown when the splash ad is already loaded: fills the bar over its time, then sends message 7. */
public final class AdCountdown extends CountdownTimer {
    public final Launcher launcher;
    public final long total;

    public AdCountdown(Launcher launcher, long total) {
        super(total, 50);
        this.launcher = launcher;
        this.total = total;
        // Marks the splash ad as pending as soon as the countdown is created.
        launcher.adPending = true;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Multiplied in long before dividing, so progress grows smoothly. Example: max 100, total
        // 3000, 1500 ms left gives 50.
        launcher.progressBar.setProgress((int) (launcher.progressBar.getMax() * (total - millisUntilFinished) / total));
    }

    @Override
    public final void onFinish() {
        // The Launcher's timer reference is cleared first, and the bar is forced full because the
        // last tick may stop short of max.
        launcher.countdownTimer = null;
        launcher.progressBar.setProgress(launcher.progressBar.getMax());
        launcher.handler.sendEmptyMessage(7);
    }
}
