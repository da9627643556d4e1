package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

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
        // dismissListener must be set before dismiss is called, or this throws
        // NullPointerException.
        dismissListener.onDismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_continue);
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        setCancelable(false);

        findViewById(R.id.tv_continue).setOnClickListener(new ContinueClickListener(this));

        View iconView = (ImageView) findViewById(R.id.icon_bg);
        // Mode 1 is RELATIVE_TO_SELF, so a pivot of 0.5 spins the icon around its own center.
        Animation animation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        // -1 is Animation.INFINITE.
        animation.setRepeatCount(-1);
        animation.setRepeatMode(-1);
        animation.setInterpolator(new LinearInterpolator());
        // One full turn every 3000 ms, at constant speed because of the linear interpolator.
        animation.setDuration(3000);
        iconView.startAnimation(animation);
    }
}
