/*
 * Serves two unrelated callbacks through the same two fields. As a ResultListener it finishes
 * loading a picture in a PlayArea: it retries on -1, exits on -2, and otherwise fills in the
 * colour list, progress bar, gift view, progress tracker, idle timer and banner messages. As a
 * SuccessContinuation it treats the first field as a ConfigCache and the second as a remote config
 * value. It stores a completed task holding that value as the cache's cachedTask and returns
 * another completed task with the same value.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.IdleTimerRunner;
import com.calvofen.jesus.IdleTimerTask;
import com.calvofen.jesus.PlayArea;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Timer;

import config.ImageConfig;
import app.configcache.ConfigCache;
import app.gallery.ColorAdapter;
import app.listener.ResultListener;
import app.paint.BasePaintView;
import app.profile.ProfileUtils;
import util.Analytics;
import app.util.FileUtils;

public final class DownloadResultTask implements ResultListener, SuccessContinuation {
    public final boolean flag;
    public final Object area, colors;

    public DownloadResultTask(Object area, Object colors) {
        this.area = area;
        flag = true;
        this.colors = colors;
    }

    @Override
    public void onResult(int result) {
        PlayArea area = (PlayArea) this.area;
        // Results that arrive after the activity is destroyed, or before its paint view exists,
        // are ignored entirely, including -2.
        if (!area.destroyed && area.paintView != null) {
            if (result == -1) {
                // retryCount is logged as it stands; this method does not change it.
                Analytics.logEvent("unexpected", "setInputStream retry:" + area.retryCount);
                area.loadPaintData();
            } else if (result != -2) {
                // On the success path, pictureLoaded is set and the data directory is cleaned up
                // before any view is updated.
                area.pictureLoaded = true;
                FileUtils.cleanup(area.dataDir);
                area.colorAdapter.notifyDataSetChanged();
                // The colour order string from the constructor is applied before the saved
                // selectedColor is reselected.
                area.paintView.setAllSortColors((String) colors);
                area.paintView.selectColor(area.selectedColor);
                // The bottom banner shows unless premium; it raises the progress bar and reset
                // button 160 dp and 170 dp from the bottom.
                ImageConfig.hasBottomBanner = !ProfileUtils.isPrefEnabled(area.getApplicationContext());
                if (ImageConfig.hasBottomBanner) {
                    area.findViewById(R.id.ads_native).setVisibility(View.VISIBLE);
                    View view = area.findViewById(R.id.paint_progressbar_parent);
                    View imageView = area.findViewById(R.id.reset_bt);
                    ((FrameLayout.LayoutParams) view.getLayoutParams()).setMargins(0, 0, 0, Analytics.dpToPx(area, 160.0f));
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).setMargins(0, 0, 0, Analytics.dpToPx(area, 170.0f));
                }
                area.loadingBar = (ProgressBar) area.findViewById(R.id.paint_progressbar);
                int allPathCount = area.paintView.getAllPathCount();
                // giftEnabled is set for pictures with at least 250 paths when the profile
                // preference is off. It gates the gift view and the progress reward.
                area.giftEnabled = allPathCount >= 250 && !ProfileUtils.isPrefEnabled(area);
                area.loadingBar.setVisibility(View.VISIBLE);
                int paintedPathCount = area.paintView.getPaintedPathCount();
                // The gift shows while less than half is painted: 100 of 300 gives 0.33, so it is
                // visible, while 150 of 300 hides it. With 0 paths giftEnabled is false, so it stays
                // hidden.
                if (!(((double) paintedPathCount) / allPathCount >= 0.5d) && area.giftEnabled) {
                    area.giftView.setVisibility(View.VISIBLE);
                } else {
                    area.giftView.setVisibility(View.INVISIBLE);
                }
                // Max is set before progress because ProgressBar clamps progress to the current
                // max. With the default max of 100, a progress of 150 would be stored as 100.
                area.loadingBar.setMax(allPathCount);
                area.loadingBar.setProgress(paintedPathCount);
                BasePaintView paintView = area.paintView;
                // The tracker needs area and pathCount set by hand, because its int constructor
                // leaves them unset. It adds each painted increment to loadingBar and checks the
                // half-way gift against pathCount.
                PaintProgressTracker tracker = new PaintProgressTracker(0);
                tracker.area = area;
                tracker.pathCount = allPathCount;
                paintView.setPaintProgressListener(tracker);
                ColorAdapter adapter = area.colorAdapter;
                String selectedColor = area.selectedColor;
                // Only the first item whose colour matches selectedColor, ignoring case, is marked
                // selected and stops flashing. If none matches, nothing is marked, and the other
                // items keep their flags.
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i).color.equalsIgnoreCase(selectedColor)) {
                        adapter.items.get(i).selected = true;
                        adapter.items.get(i).flashing = false;
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                // Message 5005 is sent with no delay, after the adapter refresh.
                area.handler.sendEmptyMessage(5005);
                if (flag) {
                    area.idleTimer = new Timer();
                    // The idle timer task first runs 1200 ms later and carries helpDuration.
                    area.idleTimer.schedule(new IdleTimerTask(area, area.helpDuration), 1200);
                } else {
                    new IdleTimerRunner(area, area.helpDuration).start();
                }
                // Message 6004 (the banner) is sent after 300 ms, and only while the profile
                // preference is off.
                if (ImageConfig.hasBottomBanner) {
                    area.handler.sendEmptyMessageDelayed(6004, 300);
                }
            } else {
                // Code -2 ends the game.
                area.exitGame();
            }
        }
    }

    @Override
    public Task then(Object obj) {
        ConfigCache cache = (ConfigCache) area;
        boolean flag = this.flag;
        final com.google.firebase.remoteconfig.internal.b_2 updatedFirebaseRemoteConfigValue
                = (com.google.firebase.remoteconfig.internal.b_2) colors;
        final Void ignored = (Void) obj;
        if (flag) {
            // The write is made under the cache's own lock.
            synchronized (cache) {
                cache.cachedTask = Tasks.forResult(updatedFirebaseRemoteConfigValue);
            }
        } else {
            cache.getClass();
        }
        // The returned task holds the same value whether or not it was cached.
        return Tasks.forResult(updatedFirebaseRemoteConfigValue);
    }
}
