/*
 * Handles the outcome of loading the unlock rewarded video for a mine-list item. When the ad loads
 * it is shown. When loading fails, the failure is logged, the user sees a toast and another load
 * starts. Closing the popup is only logged.
 */
package app.gallery;

import android.widget.Toast;

import ads.AdDisplayer;
import com.cat.paint.by.number.colorjoy.R;
import app.dialog.VideoAdHelper.VideoAdListener;
import ads.AdPlacements;
import util.Analytics;

/**
 * Waits for a rewarded ad to load, then shows it with a RewardAdCallback bound to the same
 * adapter, item id and flag.
 */
public final class RewardVideoLoadListener implements VideoAdListener {
    public final MineListAdapter host;
    public final String itemId;
    public final String flag;

    public RewardVideoLoadListener(MineListAdapter mineListAdapter, String itemId, String flag) {
        this.host = mineListAdapter;
        this.itemId = itemId;
        this.flag = flag;
    }

    @Override
    public final void onAdLoaded() {
        MineListAdapter mineListAdapter = this.host;
        mineListAdapter.getClass();
        AdDisplayer.showAd(mineListAdapter.activity, AdPlacements.unlockVideo, new RewardAdCallback(mineListAdapter, this.itemId, this.flag));
    }

    @Override
    public final void onPopupClosed() {
        Analytics.logEvent("pic_video_popclose", AdPlacements.unlockVideo);
    }

    @Override
    public final void onAdLoadFailed() {
        MineListAdapter mineListAdapter = this.host;
        // The fail event's value is the placement name prefixed with "ad load failed:".
        Analytics.logEvent("pic_video_fail", "ad load failed:".concat(AdPlacements.unlockVideo));
        Toast.makeText(mineListAdapter.activity, R.string.video_loading, Toast.LENGTH_LONG).show();
        // A fresh load is requested right away, so a later tap may find the ad ready.
        AdDisplayer.loadAd(mineListAdapter.activity, AdPlacements.unlockVideo);
    }
}
