/*
 * Plays a one-shot Lottie bucket animation in the coloring screen's paint_add_bucket layout and,
 * when it ends, passes the amount to ObjectBoxUtils.updateBucket and shows the returned count in
 * tv_bucket. run picks the image asset by bucketAmount, attaches an end listener that tears the
 * animation down, then adds the view and starts playback. When the layout is absent no animation
 * plays and the count is updated at once, so the reward is applied on either path.
 */
package app.dialog;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.orm.ObjectBoxUtils;

import util.Analytics;

public final class BucketAnimationRunnable implements Runnable {
    public final int bucketAmount;
    public final LottieAnimationView animationView;
    public final int rewardType;
    public final ColoringActivity owner;

    public BucketAnimationRunnable(ColoringActivity owner, LottieAnimationView lottieAnimationView) {
        this.owner = owner;
        // Fixed at 1, so run resolves images/p1.png and passes 1 to updateBucket.
        this.bucketAmount = 1;
        this.animationView = lottieAnimationView;
        rewardType = 1;
    }

    @Override
    public void run() {
        LottieAnimationView view = animationView;
        int amount = bucketAmount;
        ColoringActivity activity = owner;

        try {
            // Amounts 1, 2 and 3 map to p1, p2 and p3.png; any other amount maps to p6.png.
            view.setImageAssetDelegate(amount == 1 ? Analytics.resolveAsset(activity.activity, "images/p1.png") :
                    amount == 2 ? Analytics.resolveAsset(activity.activity, "images/p2.png") :
                            amount == 3 ? Analytics.resolveAsset(activity.activity, "images/p3.png") :
                                    Analytics.resolveAsset(activity.activity, "images/p6.png"));

            LinearLayout bucketLayout = (LinearLayout) activity.findViewById(R.id.paint_add_bucket);

            view.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) { }

                @Override
                public void onAnimationEnd(Animator animation) {
                    BucketAnimationRunnable runnable = BucketAnimationRunnable.this;
                    LottieAnimationView anim = runnable.animationView;
                    LinearLayout layout = bucketLayout;

                    try {
                        if (layout != null) {
                            // Removes the finished animation view so the layout is empty for the
                            // next reward.
                            layout.removeAllViews();
                            // Gone, so the emptied layout takes no space.
                            layout.setVisibility(View.GONE);
                        }

                        int type = runnable.rewardType;
                        if (type == 1) {
                            TextView bucketText = (TextView) runnable.owner.findViewById(R.id.tv_bucket);
                            // The value returned by updateBucket is shown as the new count.
                            bucketText.setText(String.valueOf(ObjectBoxUtils.updateBucket(runnable.bucketAmount)));
                        }

                        // Clears the drawable, asset delegate and listeners so the finished view
                        // holds none of them and this end listener cannot run again.
                        anim.setImageDrawable(null);
                        anim.setImageAssetDelegate(null);
                        anim.removeAllAnimatorListeners();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) { }

                @Override
                public void onAnimationStart(Animator animation) { }
            });

            // The view is added and played only after the end listener is registered, so the
            // listener is in place before playback starts.
            if (bucketLayout != null) {
                bucketLayout.setVisibility(View.VISIBLE);
                bucketLayout.addView(view);
                view.playAnimation();
            } else if (rewardType == 1) {
                TextView bucketText = (TextView) activity.findViewById(R.id.tv_bucket);
                bucketText.setText(String.valueOf(ObjectBoxUtils.updateBucket(amount)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
