/*
 * Adds a log event for each close of the reward ad shown when a picture screen returns 4444.
 */
package com.calvofen.jesus;

import android.coloring.tm.monetize.MediationCaller;

import util.Analytics;

/** The reward ad shown when a picture screen returns 4444: its close is logged. */
public final class AdResultCallback extends MediationCaller {
    @Override
    public final void onAdClosed(String key, int type) {
        // The base close handling runs first; the ad type is then logged as text.
        super.onAdClosed(key, type);
        Analytics.logEvent("reward_back_closed", String.valueOf(type));
    }
}
