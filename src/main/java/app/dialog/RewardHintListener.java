/*
 * Gives tap feedback on every action. Then, when the hint count is zero or less and the profile
 * pref is not set, it shows WatchAdConfirmDialog with the hint tip text and a
 * PlayAnimationDismissListener that starts the reward animation. Otherwise only the feedback runs.
 */
package app.dialog;

import android.app.Activity;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.orm.ObjectBoxUtils;

import actions.Actions;
import app.profile.ProfileUtils;
import app.util.TapFeedback;

/**
 * Listener for reward hint action.
 */
public final class RewardHintListener implements Actions.ActionCallback {
    public final ColoringActivity owner;

    public RewardHintListener(ColoringActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        TapFeedback.instance.trigger();
        Activity activity = owner.activity;

        if (ObjectBoxUtils.getUserAssets().getHint() <= 0 && !ProfileUtils.isPrefEnabled(activity)) {
            try {
                WatchAdConfirmDialog dialog = new WatchAdConfirmDialog(activity, R.string.str_play_reward_hint_tips);
                dialog.dismissListener = new PlayAnimationDismissListener(owner);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
