/*
 * On dismiss, builds a fresh one-shot LottieAnimationView from n.json with images from the images
 * folder. It posts a BucketAnimationRunnable with that view 50 ms later, which shows the view and
 * updates the bucket count.
 */
package app.dialog;

import android.os.Handler;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Starts the bucket reward animation when the dialog is dismissed.
 */
public final class HintAnimationDismissListener implements BaseDialog.DismissCallback {
    public final ColoringActivity owner;

    public HintAnimationDismissListener(ColoringActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        ColoringActivity coloringActivity = owner;
        LottieAnimationView lottieView = new LottieAnimationView(coloringActivity.activity);
        lottieView.setAnimation("n.json");
        lottieView.setImageAssetsFolder("images");
        lottieView.setRepeatCount(0);
        new Handler().postDelayed(new BucketAnimationRunnable(coloringActivity, lottieView), 50L);
    }
}
