package app.gallery;

import android.coloring.tm.monetize.MediationCaller;

import ads.AdDisplayer;
import ads.AdPlacements;
import app.profile.ProfileUtils;
import util.Analytics;
import app.util.UserRewards;

/**
 * Shown for a rewarded ad opened from the mine list. It carries the item id and flag so
 * that a granted reward opens that same picture.
 */
public final class RewardAdCallback extends MediationCaller {
    public final MineListAdapter host;
    public final String itemId;
    public final String flag;

    public RewardAdCallback(MineListAdapter mineListAdapter, String itemId, String flag) {
        this.host = mineListAdapter;
        this.itemId = itemId;
        this.flag = flag;
    }

    @Override
    public final void onAdClosed(String str, int i10) {
        super.onAdClosed(str, i10);
        MineListAdapter mineListAdapter = this.host;
        // 1: the rewarded video earned its reward
        if (i10 == 1) {
            ProfileUtils.appendWatchedVideo(mineListAdapter.activity, this.itemId);
            Analytics.logEvent("enter_by_reward");
            UserRewards.refresh(1);
            // The watched video, analytics event and reward are all recorded before the play area
            // opens.
            MineListAdapter.openPlayArea(mineListAdapter, this.itemId, this.flag, true);
        } else {
            // Any close code other than 1 counts as a cancel. It grants no reward and opens
            // nothing.
            Analytics.logEvent("pic_video_cancel", AdPlacements.unlockVideo);
        }
    }

    @Override
    public final void onAdError(int i10, String str) {
        super.onAdError(i10, str);
        // An error only starts a reload. The picture is not opened.
        AdDisplayer.loadAd(this.host.activity, AdPlacements.unlockVideo);
    }

    @Override
    public final void onAdImpression(String str) {
        super.onAdImpression(str);
        Analytics.logEvent("pic_video_impression", AdPlacements.unlockVideo);
    }
}
