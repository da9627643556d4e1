/*
 * Runs when the user confirms the reward dialog for a locked item in MineListAdapter. It shows the
 * unlock video when it is loaded. Otherwise it tries a fallback interstitial whose close opens the
 * item, or else starts loading the reward video. In both fallback cases it then preloads ads and
 * requests the reward-video placement.
 */
package app.gallery;

import android.coloring.tm.monetize.MediationCaller;

import androidx.fragment.app.FragmentActivity;

import ads.AdPlacements;

import ads.AdDisplayer;
import stats.AnalyticsTracker;
import app.dialog.BaseDialog;
import app.profile.ProfileUtils;
import util.Analytics;
import app.util.UserRewards;

public final class VideoRewardCallback implements BaseDialog.ActionCallback {
    public final MineListAdapter adapter;
    public final String itemId, flag;
    public VideoRewardCallback(MineListAdapter adapter, String itemId, String flag) {
        this.adapter = adapter;
        this.itemId = itemId;
        this.flag = flag;
    }

    @Override
    public final void onAction() {
        AnalyticsTracker.instance.track("pic_video_click", AdPlacements.unlockVideo);
        // Readiness is checked at confirm time, not when the dialog opened.
        boolean ready = AdDisplayer.isLoaded(AdPlacements.unlockVideo);
        String flag = this.flag;
        String itemId = this.itemId;
        MineListAdapter adapter = this.adapter;
        if (ready) {
            // The ad's callbacks go to RewardAdCallback with the adapter, id and flag.
            AdDisplayer.showAd(adapter.activity, AdPlacements.unlockVideo, new RewardAdCallback(adapter, itemId, flag));
        } else {
            if (AdDisplayer.isLoaded(AdPlacements.fallbackInterstitial)) {
                AdDisplayer.showAd(adapter.activity, AdPlacements.fallbackInterstitial, new MediationCaller() {
                    @Override
                    public void onAdClosed(String adName, int adType) {
                        // Any close of the fallback, whatever its adType, marks the item watched,
                        // refreshes rewards by 1 and opens it as a reward entry.
                        super.onAdClosed(adName, adType);
                        String itemId = VideoRewardCallback.this.itemId;
                        ProfileUtils.appendWatchedVideo(VideoRewardCallback.this.adapter.activity, itemId);
                        MineListAdapter adapter = VideoRewardCallback.this.adapter;
                        Analytics.logEvent("enter_by_reward");
                        String flag = VideoRewardCallback.this.flag;
                        UserRewards.refresh(1);
                        MineListAdapter.openPlayArea(adapter, itemId, flag, true);
                    }
                });
            } else {
                Analytics.loadRewardVideo((FragmentActivity) adapter.activity, AdPlacements.unlockVideo, new RewardVideoLoadListener(adapter, itemId, flag));
            }

            // These run on both fallback branches after the choice above, and not when the unlock
            // video was ready.
            AdDisplayer.preloadAds(adapter.activity);
            AdDisplayer.showAd(adapter.activity, AdPlacements.rewardVideo, null);
        }

    }
}
