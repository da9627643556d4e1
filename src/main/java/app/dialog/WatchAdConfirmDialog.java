/*
 * Shows a cancelable prompt whose message comes from a string resource id, with an OK action card
 * carrying a video icon and a cancel row. onCreate fills the views, schedules a DelayedTask one
 * second later, and attaches separate tap actions to the card and the cancel row. dismiss closes
 * the window and then releases both view references.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.callbacks.CallbackAdapter2;
import app.callbacks.ResultAdapter;
import app.tap.TapHandler;

import com.cat.paint.by.number.colorjoy.R;

public final class WatchAdConfirmDialog extends BaseDialog {
    public final Activity activity;
    public CardView actionButton;
    public BaseDialog.DismissCallback dismissListener;
    /**
     * A string resource id handed to setText(int); an id that is not a string resource makes that
     * call throw Resources.NotFoundException.
     */
    public final int messageRes;
    public LinearLayout cancelButton;

    public WatchAdConfirmDialog(Activity activity, int messageRes) {
        super(activity);
        this.activity = activity;
        this.messageRes = messageRes;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        this.actionButton = null;
        this.cancelButton = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.watch_ad_confirm_dialog);
        setCancelable(true);
        ((TextView) findViewById(R.id.btn_label)).setText(R.string.ok);
        ((TextView) findViewById(R.id.tv_message)).setText(this.messageRes);
        this.actionButton = (CardView) findViewById(R.id.action_button);
        this.cancelButton = (LinearLayout) findViewById(R.id.watch_ad_cancel);
        ((ImageView) findViewById(R.id.btn_icon)).setImageResource(R.drawable.ic_watch_video);
        findViewById(R.id.layout_btn_icon).setBackgroundResource(R.drawable.btn_reward_dialog_continue_bg);
        // new Handler() binds to the calling thread's Looper, the main thread in onCreate, and the
        // task runs there after 1000 ms.
        new Handler().postDelayed(new DelayedTask(this, 2), 1000);
        new TapHandler().attach(this.actionButton, new CallbackAdapter2(this, 15));
        new TapHandler().attach(this.cancelButton, new ResultAdapter(this, 11));
    }
}
