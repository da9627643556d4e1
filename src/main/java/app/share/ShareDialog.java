/*
 * Dialog that shows the share text and offers two buttons. Send dismisses the dialog, then passes
 * the same text and the listener to ShareHelper.shareText. Close only dismisses, so the listener
 * hears nothing in that case.
 */
package app.share;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cat.paint.by.number.colorjoy.R;

import app.dialog.BaseDialog;

/** Shows the app's link; "share" sends it through the share chooser. */
public final class ShareDialog extends BaseDialog {
    public final Activity activity;
    public final boolean shareApp;
    public final ShareHelper.ShareListener listener;

    public ShareDialog(Activity activity, boolean shareApp, ShareHelper.ShareListener listener) {
        super(activity);
        this.activity = activity;
        this.shareApp = shareApp;
        this.listener = listener;
    }

    /** The text shared: the app's name and its store link. */
    public String shareText() {
        return activity.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_share);
        ((TextView) findViewById(R.id.share_text)).setText(shareText());
        findViewById(R.id.share_send).setOnClickListener(v -> {
            dismiss();
            ShareHelper.shareText(activity, shareText(), listener);
        });
        findViewById(R.id.share_close).setOnClickListener(v -> dismiss());
    }
}
