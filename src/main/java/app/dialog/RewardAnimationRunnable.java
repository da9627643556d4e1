/*
 * Runs on a ColoringActivity dialog. It plays a Lottie reward animation in the dialog's
 * paint_add_hint container, and when the animation ends it grants one hint and updates tv_hint.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.calvofen.jesus.orm.ObjectBoxUtils;
import com.cat.paint.by.number.colorjoy.R;

import util.Analytics;

/** Plays the reward animation inside paint_add_hint, then adds one hint and shows the new count. */
public final class RewardAnimationRunnable implements Runnable {
    public final ColoringActivity owner;
    public final LottieAnimationView animationView;

    public RewardAnimationRunnable(ColoringActivity owner, LottieAnimationView animationView) {
        this.owner = owner;
        this.animationView = animationView;
    }

    @Override
    public void run() {
        LottieAnimationView view = animationView;
        try {
            // The image delegate is set before playing so the animation finds its picture, and it
            // is cleared again at the end.
            view.setImageAssetDelegate(Analytics.resolveAsset(owner.activity, "images/p1.png"));
            LinearLayout layout = (LinearLayout) owner.findViewById(R.id.paint_add_hint);
            // Without the container the hint is granted at once, with no animation.
            if (layout == null) {
                addHint();
                return;
            }
            view.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    layout.removeAllViews();
                    layout.setVisibility(View.GONE);
                    addHint();
                    view.setImageAssetDelegate(null);
                    view.removeAllAnimatorListeners();
                }
            });
            layout.setVisibility(View.VISIBLE);
            layout.addView(view);
            view.playAnimation();
        } catch (Exception e) {
            // An exception thrown before addHint is printed and leaves the count unchanged.
            e.printStackTrace();
        }
    }

    void addHint() {
        // The value updateHint returns is shown as the new count.
        int count = ObjectBoxUtils.updateHint(1);
        ((TextView) owner.findViewById(R.id.tv_hint)).setText(String.valueOf(count));
    }
}
