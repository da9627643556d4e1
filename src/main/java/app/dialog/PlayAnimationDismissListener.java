/*
 * On dismiss, builds a fresh one-shot LottieAnimationView from n.json with assets from the images
 * folder. It posts a RewardAnimationRunnable for that view 50 ms later; RewardHintListener
 * attaches this listener to the hint ad dialog.
 */
package app.dialog;

import android.os.Handler;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Listener for play animation dismiss to trigger reward animation.
 */
public final class PlayAnimationDismissListener implements BaseDialog.DismissCallback {
    public final ColoringActivity owner;

    public PlayAnimationDismissListener(ColoringActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        ColoringActivity coloringActivity = owner;
        LottieAnimationView lottieView = new LottieAnimationView(coloringActivity.activity);
        lottieView.setAnimation("n.json");
        lottieView.setImageAssetsFolder("images");
        lottieView.setRepeatCount(0);
        new Handler().postDelayed(new RewardAnimationRunnable(coloringActivity, lottieView), 50L);
    }
}
