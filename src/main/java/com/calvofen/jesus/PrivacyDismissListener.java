/*
 * When the privacy dialog closes with the box ticked, it shows an interstitial if ads mode is 1
 * and the profile pref is off. It then calls proceedToGame 500 ms later whether or not an ad
 * appeared. An unticked box does nothing.
 */
package com.calvofen.jesus;

import android.coloring.tm.monetize.MediationCaller;
import android.content.DialogInterface;
import android.os.Handler;

import ads.AdDisplayer;
import config.RemoteConfig;
import ads.AdPlacements;
import app.profile.ProfileUtils;

public final class PrivacyDismissListener implements DialogInterface.OnDismissListener {
    public final Launcher launcher;

    public PrivacyDismissListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Launcher launcher = this.launcher;
        if (launcher.privacyCheck.isChecked()) {
            if (RemoteConfig.get().adsMode == 1 && !ProfileUtils.isPrefEnabled(launcher)) {
                AdDisplayer.showAd(launcher, AdPlacements.interstitial, new MediationCaller());
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Launcher.proceedToGame(PrivacyDismissListener.this.launcher);
                }
            }, 500);
        }
    }
}
