/*
 * Full-screen, non-cancelable dialog that spins icon_bg endlessly and waits for tv_continue, whose
 * ContinueClickListener receives this dialog. dismiss forwards to dismissListener, so that field
 * must be set before the dialog is dismissed.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.cat.paint.by.number.colorjoy.R;

/**
 * Full-screen dialog with a rotating icon and a continue button.
 */
public final class LoadingDialog extends BaseDialog {

    public BaseDialog.DismissCallback dismissListener;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss, so the callback sees the dialog already closed.
        dismissListener.onDismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_continue);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back presses and outside taps do not close the dialog.
        setCancelable(false);

        findViewById(R.id.tv_continue).setOnClickListener(new ContinueClickListener(this));

        View iconView = findViewById(R.id.icon_bg);
        // A pivot of 0.5 relative to itself spins the icon around its own center.
        Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(-1);
        // Linear timing keeps the spin at a constant speed: one full turn every 3000 ms, with no
        // pause between repeats.
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(3000);
        iconView.startAnimation(animation);
    }
}
