/*
 * Writes a debug log line once the ad SDK reports that initialisation is done.
 */
package com.calvofen.jesus;

import android.coloring.tm.monetize.Logger;

import com.yandex.mobile.ads.common.InitializationListener;

/** Told when the ad SDK finished initialising. */
public final class AdsInitListener implements InitializationListener {
    @Override
    public final void onInitializationCompleted() {
        Logger.d("ads initialized");
    }
}
