/*
 * Tap action for the hint control: it counts the click and plays the click sound. It then either
 * moves the paint view to the next region of the current colour or, when the user has no hints and
 * the profile preference is off, offers a rewarded-ad dialog. Region stepping uses regionIndex on
 * the shared PaintState, so repeated taps cycle through the colour's regions in list order.
 */
package app.callbacks;

import android.graphics.PointF;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.PlayArea;
import com.calvofen.jesus.Views.OilPaintImageView;
import com.calvofen.jesus.orm.ObjectBoxUtils;

import java.util.List;

import app.dialog.WatchAdConfirmDialog;
import app.event.ActivityCallback;
import app.paint.PaintModel;
import app.paint.PaintState;
import app.profile.ProfileUtils;
import app.tap.TapHandler;
import app.util.ClickSound;
import util.PrefsUtils;

public final class AutoSwitchColorTask implements TapHandler.ActionCallback {

    public final PlayArea area;

    public AutoSwitchColorTask(PlayArea area) {
        this.area = area;
    }

    @Override
    public final void run() {
        Launcher.clickCount++;
        ClickSound.instance.play();
        // Either a positive hint count or the enabled profile preference allows stepping. No hint
        // is deducted in this method.
        if (ObjectBoxUtils.getUserAssets().getHint() > 0
                || ProfileUtils.isPrefEnabled(this.area.getApplicationContext())) {
            PaintState state = this.area.paintView.paintState;
            String currentColor = state.currentColor;
            List colorList;
            // Nothing left for the current color and auto switching is turned off
            if ((currentColor == null || currentColor.equalsIgnoreCase("")
                    || (colorList = state.paintData.regionsByColor.get(state.currentColor)) == null
                    || colorList.size() == 0)
                    && !PrefsUtils.getBoolean(this.area.getApplicationContext(), "p_auto_switch_color", true)) {
                return;
            }
            OilPaintImageView paintView = this.area.paintView;
            ActivityCallback callback = new ActivityCallback(this.area);
            state = paintView.paintState;
            // When the early return is skipped, the colour may still have no regions. The null and
            // size checks below then make the tap do nothing beyond the click and the sound.
            List<PaintModel.Region> regions = state.paintData.regionsByColor.get(state.currentColor);
            if (regions != null) {
                if (regions.size() > 0) {
                    // Pre-increment, then wrap: with 3 regions and regionIndex 2 the index becomes
                    // 3, which resets to 0, so the first region follows the last.
                    if (++state.regionIndex >= regions.size()) {
                        state.regionIndex = 0;
                    }
                    PaintModel.Region region = regions.get(state.regionIndex);
                    if (region != null) {
                        // Zooms the view to the region's centre point, passing an ActivityCallback
                        // built on the play area.
                        OilPaintImageView.zoomToPoint(paintView, callback,
                                new PointF(region.center.x, region.center.y));
                    }
                }
            }
        } else {
            try {
                WatchAdConfirmDialog watchAdConfirmDialog
                        = new WatchAdConfirmDialog(this.area, R.string.str_play_reward_hint_tips);
                // HintRewardListener runs when the dialog is dismissed. Any exception while
                // building or showing the dialog is printed, and the tap is dropped.
                watchAdConfirmDialog.dismissListener = new HintRewardListener(this.area);
                watchAdConfirmDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
