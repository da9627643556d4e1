/*
 * Reacts when the splash privacy box becomes ticked, and moves toward the game only when
 * countdownTimer is null. Unticking does nothing, and so does ticking while a countdown is still
 * set; DelayedStartTask then checks the box after message 7.
 */
package com.calvofen.jesus;

import android.coloring.tm.monetize.MediationCaller;
import android.os.Handler;
import android.widget.CompoundButton;

import ads.AdDisplayer;
import config.RemoteConfig;
import ads.AdPlacements;
import app.profile.ProfileUtils;

public final class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Launcher launcher;

    public PrivacyCheckListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Launcher launcher = this.launcher;
            if (launcher.countdownTimer == null) {
                // With the splash ad loaded, it waits until no privacy dialog is showing, may show
                // an interstitial, and proceeds 500 ms later whether or not the ad appeared. The
                // new Handler binds to the main thread's looper.
                if (AdDisplayer.isLoaded(AdPlacements.splashInterstitial)) {
                    if (launcher.privacyDialog == null || !launcher.privacyDialog.isShowing()) {
                        if (RemoteConfig.get().adsMode == 1 && !ProfileUtils.isPrefEnabled(launcher)) {
                            AdDisplayer.showAd(launcher, AdPlacements.interstitial, new MediationCaller());
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                Launcher.proceedToGame(PrivacyCheckListener.this.launcher);
                            }
                        }, 500);
                    }
                } else {
                    // With no splash ad loaded, it proceeds at once.
                    Launcher.proceedToGame(launcher);
                }
            }
        }
    }
}
