/*
 * When the user has no buckets left and the profile pref is not set, offers a rewarded ad through
 * WatchAdConfirmDialog with the bucket tip text. Its dismiss listener starts the bucket animation,
 * which passes 1 to updateBucket. With buckets remaining, or with the pref set, the action does
 * nothing.
 */
package app.dialog;

import android.app.Activity;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.orm.ObjectBoxUtils;

import actions.Actions;
import app.profile.ProfileUtils;

/**
 * Listener for reward bucket action.
 */
public final class RewardBucketListener implements Actions.ActionCallback {
    public final ColoringActivity owner;

    public RewardBucketListener(ColoringActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Activity activity = owner.activity;
        int bucketCount = ObjectBoxUtils.getUserAssets().getBucket();

        if (bucketCount <= 0 && !ProfileUtils.isPrefEnabled(activity)) {
            try {
                WatchAdConfirmDialog dialog = new WatchAdConfirmDialog(activity, R.string.str_play_reward_bucket_tips);
                dialog.dismissListener = new HintAnimationDismissListener(owner);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
