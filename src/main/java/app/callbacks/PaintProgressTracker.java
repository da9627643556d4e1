package app.callbacks;

import android.view.View;

import com.calvofen.jesus.PlayArea;
import com.calvofen.jesus.item.AssetsItem;

import app.dialog.RewardDialog;
import app.listener.PaintProgressListener;
import util.Analytics;

/**
 * Serves two roles. As a countdown, area is a Runnable. As a progress listener, area is a PlayArea
 * and pathCount is the picture's total.
 */
public final class PaintProgressTracker implements PaintProgressListener {
    public Object area;
    public int pathCount;

    public PaintProgressTracker() {
        pathCount = 0;
    }

    public synchronized void increment() {
        pathCount++;
    }

    /**
     * Runs the runnable, under this lock, every time the count drops to zero or below, not only
     * the first time.
     */
    public synchronized void decrement() {
        if (--pathCount <= 0) {
            Runnable runnable = (Runnable) area;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Adds the newly colored count to the bar. With pathCount 300, reaching 150 while the gift is
     * visible and giftEnabled is set hides the gift and shows the reward dialog. Hiding the gift
     * stops it from firing again.
     */
    public void onPaintProgress(int colored) {
        PlayArea area = (PlayArea) this.area;
        int total = area.loadingBar.getProgress() + colored;
        area.loadingBar.setProgress(total);
        if ((double) total / pathCount >= 0.5 && area.giftView.getVisibility() == View.VISIBLE) {
            if (area.giftEnabled) {
                area.giftView.setVisibility(View.INVISIBLE);
                AssetsItem reward = new AssetsItem();
                reward.setQuantity(2);
                reward.setType(1);
                RewardDialog rewardDialog = new RewardDialog(area);
                rewardDialog.setCancelable(false);
                rewardDialog.fromProgress = true;
                rewardDialog.rewardListener = new AdReward(area, 1);
                rewardDialog.show();
                Analytics.logEvent("progress_reward", area.paintId);
            }
        }
    }

    /**
     * Leaves pathCount at 0. The caller assigns area and pathCount.
     */
    public PaintProgressTracker(int i) {}
}
