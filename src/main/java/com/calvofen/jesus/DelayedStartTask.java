/*
 * Runs 500 ms after message 7 fills the splash bar, and leaves the splash only when the privacy
 * box is ticked. proceedToGame runs at once unless adPending is set; when it is set, a showing
 * privacy dialog holds it back.
 */
package com.calvofen.jesus;

import android.coloring.tm.monetize.MediationCaller;

import ads.AdDisplayer;
import config.RemoteConfig;
import ads.AdPlacements;
import app.profile.ProfileUtils;

public final class DelayedStartTask implements Runnable {
    public final Launcher launcher;

    public DelayedStartTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher;
        if (launcher.privacyCheck.isChecked()) {
            if (launcher.adPending) {
                if (launcher.privacyDialog == null || !launcher.privacyDialog.isShowing()) {
                    // With ads mode 1 and the profile pref off, proceedToGame waits for the
                    // interstitial's onAdImpression; otherwise it runs directly.
                    if (RemoteConfig.get().adsMode == 1 && !ProfileUtils.isPrefEnabled(launcher)) {
                        AdDisplayer.showAd(launcher, AdPlacements.interstitial, new MediationCaller() {
                            @Override
                            public final void onAdImpression(String source) {
                                super.onAdImpression(source);
                                Launcher.proceedToGame(DelayedStartTask.this.launcher);
                            }
                        });
                    } else {
                        Launcher.proceedToGame(launcher);
                    }
                }
            } else {
                Launcher.proceedToGame(launcher);
            }
        }
    }
}
