/*
 * Marks the Launcher's splash ad as pending once the mediation layer reports it loaded, after the
 * base load handling runs.
 */
package com.calvofen.jesus;

import android.coloring.tm.monetize.MediationCaller;

/** The splash interstitial's load result: once it loads, the splash waits for its impression before the game starts. */
public final class SplashAdCaller extends MediationCaller {
    public final Launcher launcher;

    public SplashAdCaller(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onAdLoaded(String key) {
        super.onAdLoaded(key);
        // The flag is only ever set to true here; AdCountdown sets the same flag.
        launcher.adPending = true;
    }
}
