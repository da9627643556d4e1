package app.gallery;

import android.widget.Toast;

import ads.AdDisplayer;
import com.cat.paint.by.number.colorjoy.R;
import app.dialog.VideoAdHelper.VideoAdListener;
import ads.AdPlacements;
import util.Analytics;

/**
 * Waits for a rewarded ad to load, then shows it with a RewardAdCallback bound to the same
 * adapter, placement and source tag.
 */
public final class RewardVideoLoadListener implements VideoAdListener {
    public final MineListAdapter host;
    public final String placement;
    public final String sourceTag;

    public RewardVideoLoadListener(MineListAdapter mineListAdapter, String str, String str2) {
        this.host = mineListAdapter;
        this.placement = str;
        this.sourceTag = str2;
    }

    @Override
    public final void onAdLoaded() {
        MineListAdapter mineListAdapter = this.host;
        mineListAdapter.getClass();
        AdDisplayer.showAd(mineListAdapter.activity, AdPlacements.unlockVideo, new RewardAdCallback(mineListAdapter, this.placement, this.sourceTag));
    }

    @Override
    public final void onPopupClosed() {
        Analytics.logEvent("pic_video_popclose", AdPlacements.unlockVideo);
    }

    @Override
    public final void onAdLoadFailed() {
        MineListAdapter mineListAdapter = this.host;
        Analytics.logEvent("pic_video_fail", "ad load failed:".concat(AdPlacements.unlockVideo));
        // On load failure the user gets a long toast and a new load starts. The picture is not
        // opened.
        Toast.makeText(mineListAdapter.activity, R.string.video_loading, 1).show();
        AdDisplayer.loadAd(mineListAdapter.activity, AdPlacements.unlockVideo);
    }
}
