/*
 * Timer task that, on each run, moves to PlayArea's UI thread, because TimerTask runs on the
 * timer's own thread, and shows a native ad in R.id.ads_native tagged "gamePage".
 */
package com.calvofen.jesus;

import com.cat.paint.by.number.colorjoy.R;
import ads.AdDisplayer;

import java.util.TimerTask;

public final class NativeAdTask extends TimerTask {
    public final PlayArea playArea;

    public NativeAdTask(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public final void run() {
        this.playArea.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                PlayArea playArea = NativeAdTask.this.playArea;
                AdDisplayer.showNativeAd(playArea, playArea.findViewById(R.id.ads_native), android.coloring.tm.monetize.R.layout.browser_ad_unified, "gamePage");
            }
        });
    }
}
