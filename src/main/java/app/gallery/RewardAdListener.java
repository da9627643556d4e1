/*
 * Mediation callbacks for the reward video that unlocks a gallery item, holding the
 * GalleryFragment, item id and flag; the close callback decides whether the item opens.
 */
package app.gallery;

import android.coloring.tm.monetize.MediationCaller;

import ads.AdPlacements;

import ads.AdDisplayer;
import app.profile.ProfileUtils;
import util.Analytics;
import app.util.UserRewards;

public final class RewardAdListener extends MediationCaller {
    public final GalleryFragment owner;
    public final String itemId, flag;
    public RewardAdListener(GalleryFragment owner, String itemId, String flag) {
        this.owner = owner;
        this.itemId = itemId;
        this.flag = flag;
    }

    @Override
    public void onAdClosed(String adName, int adType) {
        super.onAdClosed(adName, adType);
        // Only adType 1 records the id as watched, refreshes rewards by 1 and opens the item with
        // the reward source; any other type logs a cancel.
        if (adType == 1) {
            ProfileUtils.appendWatchedVideo(owner.activity, itemId);
            Analytics.logEvent("enter_by_reward");
            UserRewards.refresh(1);
            GalleryFragment.openPlayArea(owner, itemId, flag, true);
        } else {
            Analytics.logEvent("pic_video_cancel", AdPlacements.unlockVideo);
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        super.onAdError(code, msg);
        // After an error, AdDisplayer is asked to show the unlock placement with no callback, so
        // nothing here opens the item after that show.
        AdDisplayer.showAd(owner.activity, AdPlacements.unlockVideo, null);
    }

    @Override
    public void onAdImpression(String networkName) {
        super.onAdImpression(networkName);
        Analytics.logEvent("pic_video_impression", AdPlacements.unlockVideo);
    }
}
