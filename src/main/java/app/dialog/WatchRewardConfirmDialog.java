package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ads.AdDisplayer;
import app.callbacks.TaskRunner;
import app.profile.ProfileUtils;
import app.tap.TapHandler;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.Launcher;
import app.tap.PageTapAction;
import app.tap.DialogTapAction;

/**
 * Shows a cancelable prompt to watch a rewarded video: OK action card, cancel row, optional close
 * icon and, unless ProfileUtils.isPrefEnabled reports true for the activity, a native ad tagged
 * "watchRewardConfirmDialog". onCreate fills the views, schedules a TaskRunner one second later
 * and wires separate tap actions to the card and the cancel row. dismiss counts a click and
 * releases both view references.
 */
public final class WatchRewardConfirmDialog extends BaseDialog {
    public final Activity activity;
    public CardView actionButton;
    public BaseDialog.ActionCallback actionListener;
    public final String message;
    public LinearLayout cancelButton;

    public WatchRewardConfirmDialog(Activity activity, String message) {
        super(activity);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Counted after the window closes, whichever path triggered the dismissal.
        Launcher.clickCount++;
        this.actionButton = null;
        this.cancelButton = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.watch_reward_ad_confirm_dialog);
        setCancelable(true);
        ((TextView) findViewById(R.id.btn_label)).setText(R.string.ok);
        this.actionButton = (CardView) findViewById(R.id.action_button);
        this.cancelButton = (LinearLayout) findViewById(R.id.watch_ad_cancel);
        ImageView imageView = (ImageView) findViewById(R.id.btn_icon);
        TextView textView = (TextView) findViewById(com.yandex.mobile.ads.R.id.message);
        // A null or empty message keeps whatever text the layout already holds; TextUtils.isEmpty
        // treats both the same.
        if (!TextUtils.isEmpty(this.message)) {
            textView.setText(this.message);
        }
        imageView.setImageResource(R.drawable.ic_watch_video);
        findViewById(R.id.layout_btn_icon).setBackgroundResource(R.drawable.btn_reward_dialog_continue_bg);
        // Handler() binds to the calling thread's Looper, the main thread in onCreate, so the task
        // runs there after 1000 ms.
        new Handler().postDelayed(new TaskRunner(this, 5), 1000);
        View closeView = findViewById(R.id.close);
        // The close view is optional; a layout without it simply gets no close listener.
        if (closeView != null) {
            closeView.setOnClickListener(new WatchRewardDismissListener(this));
        }
        new TapHandler().attach(this.actionButton, new DialogTapAction(this, 12));
        new TapHandler().attach(this.cancelButton, new PageTapAction(this, 18));
        Activity activity2 = this.activity;
        if (!ProfileUtils.isPrefEnabled(activity2)) {
            AdDisplayer.showNativeAd(activity2, findViewById(R.id.ads_native), android.coloring.tm.monetize.R.layout.dialog_ad_unified, "watchRewardConfirmDialog");
        }
    }
}
